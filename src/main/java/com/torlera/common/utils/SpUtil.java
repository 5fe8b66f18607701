/*
 * Wraps one private SharedPreferences file behind a lazily created singleton that opens it through
 * the application context. Getters return a default when a key is absent: an empty string for
 * strings, and false for the one-argument boolean. Multi-key writes and removals are gathered into
 * one Editor, so all their changes land together when that editor is applied or committed.
 */
package com.torlera.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlera.common.CommonAppContext;

import java.util.Map;

/**
 * The app's key-value store (SharedPreferences). Plain setters apply in the background; the
 * ...Sync ones commit before they return.
 */
public class SpUtil {

    private static final String FILE = "SharedPreferences";
    private static SpUtil sInstance;
    private final SharedPreferences mSharedPreferences;

    private SpUtil() {
        mSharedPreferences = CommonAppContext.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The instance is created on first use, so CommonAppContext must already hold the application.
     * The second check inside the lock stops two racing threads from each building one.
     */
    public static SpUtil getInstance() {
        if (sInstance == null) {
            synchronized (SpUtil.class) {
                if (sInstance == null) {
                    sInstance = new SpUtil();
                }
            }
        }
        return sInstance;
    }

    public String getStringValue(String key) {
        // An absent key gives "" rather than null, so callers test isEmpty.
        return mSharedPreferences.getString(key, "");
    }

    public void setStringValue(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public String[] getMultiStringValue(String... keys) {
        // values[i] belongs to keys[i]. An absent key gives "" at its place, and passing no keys
        // gives an empty array.
        String[] values = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            values[i] = mSharedPreferences.getString(keys[i], "");
        }
        return values;
    }

    public void setMultiStringValue(Map<String, String> map) {
        edit(map).apply();
    }

    public void setMultiStringValueSync(Map<String, String> map) {
        // commit writes the file before returning, so the values are on disk when the next line
        // runs.
        edit(map).commit();
    }

    /**
     * Nothing is written until the caller applies or commits the returned editor; an empty map
     * gives an editor with no changes.
     */
    private SharedPreferences.Editor edit(Map<String, String> map) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (Map.Entry<String, String> e : map.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        return editor;
    }

    public boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public void setBooleanValue(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public int getIntValue(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    public void setIntValue(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public long getLongValue(String key, long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }

    public void setLongValue(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).apply();
    }

    public void removeValue(String... keys) {
        remove(keys).apply();
    }

    public void removeValueSync(String... keys) {
        remove(keys).commit();
    }

    private SharedPreferences.Editor remove(String... keys) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Removing a key that is not stored is harmless and simply changes nothing.
        for (String key : keys) {
            editor.remove(key);
        }
        return editor;
    }

    /**
     * True until the launcher has started the app once (setFirstLaunch(false)).
     */
    public boolean getFirstLaunch() {
        // An install with no stored key reads the default, true.
        return mSharedPreferences.getBoolean("firstLaunch", true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        mSharedPreferences.edit().putBoolean("firstLaunch", firstLaunch).apply();
    }
}
