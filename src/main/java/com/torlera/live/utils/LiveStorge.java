/*
 * Keeps lists of LiveBean in one map keyed by string, reached through a lazily created singleton.
 * A caller stores a list under a key and later reads, removes or clears it, and the map holds the
 * caller's list reference.
 */
package com.torlera.live.utils;

import com.torlera.common.beanv2.LiveBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveStorge {
    private static LiveStorge instance;
    private Map<String, List<LiveBean>> mMap = new HashMap<>();

    private LiveStorge(){}
    public static LiveStorge getInstance() {
        if (instance == null) {
            synchronized (LiveStorge.class) {
                if (instance == null) {
                    instance = new LiveStorge();
                }
            }
        }
        return instance;
    }
    public void put(String key, List<LiveBean> value) {
        if (mMap != null) {
            mMap.put(key, value);
        }
    }
    /**
     * Returns null both for a key never stored and for a key whose stored value was null.
     */
    public List<LiveBean> get(String key) {
        return mMap != null ? mMap.get(key) : null;
    }
    public void remove(String key) {
        if (mMap != null) {
            mMap.remove(key);
        }
    }
    public void clear() {
        if (mMap != null) {
            mMap.clear();
        }
    }
}
