/*
 * Forwards every request and cancel call unchanged to one FuelHttpClient, held by a lazily created
 * singleton, so callers reach the HTTP layer only through HttpClient.getInstance().
 */
package com.torlera.common.http;

import com.torlera.common.http.fuel.FuelHttpClient;

/**
 * The app's one HTTP client: service calls go to CommonAppConfig.HOST + "/appapi/?service=Name".
 */
public class HttpClient implements IHttpClient {

    private static HttpClient sInstance;
    private final IHttpClient mClient = new FuelHttpClient();

    /**
     * Synchronized so that two threads calling it first at the same time still share one instance;
     * the delegate is created with that instance and kept for the whole process.
     */
    public static synchronized HttpClient getInstance() {
        if (sInstance == null) {
            sInstance = new HttpClient();
        }
        return sInstance;
    }

    @Override
    public IHttpRequest get(String serviceName, String tag) {
        return mClient.get(serviceName, tag);
    }

    @Override
    public IHttpRequest post(String serviceName, String tag) {
        return mClient.post(serviceName, tag);
    }

    @Override
    public IHttpRequest getString(String url, String tag) {
        return mClient.getString(url, tag);
    }

    @Override
    public IHttpRequest getFile(String url, String tag) {
        return mClient.getFile(url, tag);
    }

    @Override
    public void cancel(String tag) {
        mClient.cancel(tag);
    }
}
