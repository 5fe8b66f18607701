/*
 * Builds requests on the Fuel library, setting global timeouts and cookie handling once in the
 * constructor. get and post target the API base URL and carry a service name, while getString and
 * getFile use the given URL as is. Only getFile records its request under the tag, so cancel can
 * only stop requests made through getFile; tags from the other methods are ignored.
 */
package com.torlera.common.http.fuel;

import android.text.TextUtils;

import com.github.kittinunf.fuel.core.FuelManager;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.http.IHttpClient;
import com.torlera.common.http.IHttpRequest;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;

public class FuelHttpClient implements IHttpClient {

    private final String mUrl;
    /**
     * Maps a tag to its file request; an entry is removed only when that tag is cancelled.
     */
    private final HashMap<String, FuelRequest> mMap = new HashMap<>();

    public FuelHttpClient() {
        // Both the 30000 ms connect and read timeouts are set on the shared FuelManager instance,
        // so they apply to every Fuel request in the process, not just this client's.
        FuelManager.Companion.getInstance().setTimeoutInMillisecond(30000);
        FuelManager.Companion.getInstance().setTimeoutReadInMillisecond(30000);
        // The base URL is the configured host followed by /appapi/. The cookie handler installed
        // next is process-wide and accepts cookies from every server.
        mUrl = CommonAppConfig.HOST + "/appapi/";// 请求服务器地址
        // 设置COOKIE
        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
    }

    @Override
    public IHttpRequest get(String serviceName, String tag) {
        FuelRequest fuelRequest = new FuelRequest(mUrl, FuelRequest.Method.GET);
        fuelRequest.setServiceName(serviceName);
        return fuelRequest;
    }

    @Override
    public IHttpRequest post(String serviceName, String tag) {
        FuelRequest fuelRequest = new FuelRequest(mUrl, FuelRequest.Method.POST);
        fuelRequest.setServiceName(serviceName);
        return fuelRequest;
    }

    @Override
    public IHttpRequest getString(String url, String tag) {
        return new FuelRequest(url, FuelRequest.Method.GET);
    }

    @Override
    public IHttpRequest getFile(String url, String tag) {
        FuelRequest fuelRequest = new FuelRequest(url, FuelRequest.Method.GET);
        // A null or empty tag leaves the request untracked and uncancellable; reusing a tag
        // replaces the earlier entry, after which that earlier request can no longer be cancelled.
        if (!TextUtils.isEmpty(tag)) {
            mMap.put(tag, fuelRequest);
        }
        return fuelRequest;
    }

    @Override
    public void cancel(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            FuelRequest request = mMap.get(tag);
            if (request != null) {
                // An unknown tag does nothing. A known one is cancelled first and then dropped, so
                // a second cancel with the same tag finds nothing.
                request.cancel();
                mMap.remove(tag);
            }
        }
    }
}
