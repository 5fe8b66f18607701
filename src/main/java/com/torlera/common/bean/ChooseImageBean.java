/*
 * Holds one picture found on the device as its Uri, its File and its modification time, all set
 * once in the constructor and never changed afterwards.
 */
package com.torlera.common.bean;

import android.net.Uri;

import java.io.File;

/**
 * A picture on the device, offered in the picture picker.
 */
public class ChooseImageBean {
    private final Uri mImageUri;
    private final File mImageFile;
    private final long mDateModified;

    public ChooseImageBean(Uri imageUri, File imageFile, long dateModified) {
        mImageUri = imageUri;
        mImageFile = imageFile;
        mDateModified = dateModified;
    }

    public Uri getImageUri() {
        return mImageUri;
    }

    public File getImageFile() {
        return mImageFile;
    }

    public long getDateModified() {
        return mDateModified;
    }
}
