package com.torlera.live.bean;

/**
 * A button of the room's function panel: an id the panel's listener receives, an icon (resource or
 * address) and a name.
 */
public class LiveFunctionBean {
    private final int mID;
    private int mIcon;
    private String mIconUrl;
    private final int mName;

    public LiveFunctionBean(int id, int icon, int name) {
        mID = id;
        mIcon = icon;
        mName = name;
    }

    public LiveFunctionBean(int id, String iconUrl, int name) {
        mID = id;
        mIconUrl = iconUrl;
        mName = name;
    }

    public int getID() {
        return mID;
    }

    public int getIcon() {
        return mIcon;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public int getName() {
        return mName;
    }
}
