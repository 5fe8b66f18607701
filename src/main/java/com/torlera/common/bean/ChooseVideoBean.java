/*
 * Holds one video found on the device, set once in the constructor, and formats its length as
 * minutes and seconds.
 */
package com.torlera.common.bean;

import android.net.Uri;

import java.io.File;
import java.util.Locale;

/**
 * A video on the device, offered in the picker; duration in milliseconds.
 */
public class ChooseVideoBean {
    private final Uri mVideoUri;
    private final File mVideoFile;
    private final long mDateModified;
    private final long mDuration;

    public ChooseVideoBean(Uri videoUri, File videoFile, long dateModified, long duration) {
        mVideoUri = videoUri;
        mVideoFile = videoFile;
        mDateModified = dateModified;
        mDuration = duration;
    }

    public Uri getVideoUri() {
        return mVideoUri;
    }

    public File getVideoFile() {
        return mVideoFile;
    }

    public long getDateModified() {
        return mDateModified;
    }

    public long getDuration() {
        return mDuration;
    }

    /** For example 75000 ms gives "01:15". */
    public String getDurationString() {
        // Only whole seconds count, so 59999 ms shows "00:59"; minutes do not roll over into
        // hours, so 3600000 ms shows "60:00".
        long s = mDuration / 1000;
        // The fixed locale keeps the output the same whatever the device language.
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }
}
