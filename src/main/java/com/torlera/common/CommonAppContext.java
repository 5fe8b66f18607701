package com.torlera.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.torlera.common.event.AppLifecycleEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Base Application: the process-wide context, and whether the app is in front (an activity is
 * started). Going to the background or back to front posts an AppLifecycleEvent. The SDKs are
 * set up by startInitSdk, which the launcher calls once the privacy policy is agreed.
 */
public class CommonAppContext extends Application {

    private static CommonAppContext sInstance;
    private int mStartedCount;
    private boolean mFront;

    public static CommonAppContext getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (mStartedCount++ == 0) {
                    setFront(true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (mStartedCount > 0 && --mStartedCount == 0) {
                    setFront(false);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void setFront(boolean front) {
        mFront = front;
        EventBus.getDefault().post(new AppLifecycleEvent(front));
    }

    public boolean isFront() {
        return mFront;
    }

    /**
     * Beauty engine set-up; the app's subclass does the engine's own part first.
     */
    public void initBeauty() {
    }

    /**
     * SDK set-up, allowed only after the privacy policy is agreed; the app's subclass does it.
     */
    public void startInitSdk() {
    }
}
