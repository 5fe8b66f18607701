/*
 * Listener with one hook for each lifecycle stage, including create, restart and destroy.
 */
package com.torlera.common.interfaces;

public interface LifeCycleListener {

    void onStart();

    void onResume();

    void onPause();

    void onReStart();

    void onStop();

    void onDestroy();

    void onCreate();
}
