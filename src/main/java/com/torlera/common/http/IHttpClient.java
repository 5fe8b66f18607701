/*
 * Factory for request builders: service calls by name, plain string or file fetches by URL, and
 * cancellation by tag.
 */
package com.torlera.common.http;

public interface IHttpClient {

    IHttpRequest get(String serviceName, String tag);

    IHttpRequest post(String serviceName, String tag);

    IHttpRequest getString(String url, String tag);

    IHttpRequest getFile(String url, String tag);

    void cancel(String tag);

}
