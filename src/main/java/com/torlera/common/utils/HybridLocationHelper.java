/*
 * Gets a single location fix by listening to the GPS and network providers at once and reporting
 * whichever fix arrives first. startLocation checks permission and provider state, registers one
 * shared listener on both providers and posts a 10-second timeout on a main-thread Handler.
 * Whichever comes first, the first fix or the timeout, calls stopLocation, which clears
 * isLocating, removes the listener and cancels the pending timeout; only then is the callback told
 * of success or failure. isLocating keeps a second start from running while one is in progress.
 */
package com.torlera.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 极简混合定位工具类
 * 同时监听 GPS 和网络定位，取最先返回的位置
 */
public class HybridLocationHelper {

    private Context context;
    private LocationManager locationManager;
    private LocationCallback callback;
    private boolean isLocating = false;
    private LocationListener locationListener; // 保存监听器引用

    public interface LocationCallback {
        void onLocationResult(Location location);
        void onLocationFailed(String error);
    }

    public HybridLocationHelper(Context context) {
        // The application context is kept, so the helper does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager)
                this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 开始定位
     */
    public void startLocation(LocationCallback callback) {
        // A call made while a request is pending is dropped along with its callback, which is
        // never invoked.
        if (isLocating) {
            return; // 防止重复请求
        }

        this.callback = callback;

        // 1. 检查权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Either fine or coarse permission is enough to continue.
            callback.onLocationFailed("权限未获取");
            return;
        }

        // 2. 检查定位源是否可用
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!gpsEnabled && !networkEnabled) {
            callback.onLocationFailed("定位服务未开启");
            return;
        }

        // Set before the listener is registered, so that a fix or the timeout can pass the guard
        // in stopLocation.
        isLocating = true;

        // 3. 创建定位监听（只监听一次）
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                // 定位成功，移除更新
                stopLocation();
                // Stopping first means a later fix from the other provider is not delivered, and
                // the callback may start a new request.
                if (callback != null) {
                    callback.onLocationResult(location);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) { }

            @Override
            public void onProviderEnabled(@NonNull String provider) { }

            @Override
            public void onProviderDisabled(@NonNull String provider) { }
        };

        // 4. 监听GPS定位
        if (gpsEnabled && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // From Android 12 on, GPS is requested even with only coarse permission; a minimum
            // time and distance of 0 ask for fixes as soon as they come, delivered on the main
            // thread.
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0,
                    0,
                    locationListener,
                    Looper.getMainLooper()
            );
        }

        // 如果GPS不可用或作为备用，同时监听网络定位
        if (networkEnabled) {
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    0,
                    0,
                    locationListener,
                    Looper.getMainLooper()
            );
        }

        // 5. 设置超时处理
        handler.postDelayed(() -> {
            // Does nothing if the request has already ended.
            if (isLocating) {
                stopLocation();
                if (callback != null) {
                    callback.onLocationFailed("定位超时");
                }
            }
        }, TIMEOUT);
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (!isLocating) {
            return;
        }

        isLocating = false;
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
        }
        // Drops every message on this instance's handler, which is how the pending timeout is
        // cancelled.
        handler.removeCallbacksAndMessages(null);
    }

    private Handler handler = new Handler(Looper.getMainLooper());
    private static final long TIMEOUT = 10000;
}
