package com.torlera.main.interfaces;

/**
 * The choice made in the recommended-room popup; the main screen implements it.
 */
public interface ReCommendRoomCallback<T> {
    void callback(T t);
}
