/*
 * Receives the result of a token request: succ reports success and token holds the returned value.
 */
package com.torlera.live.http;

public interface TrtcTokenListener {
    public void onGetToken(boolean succ, String token);
}
