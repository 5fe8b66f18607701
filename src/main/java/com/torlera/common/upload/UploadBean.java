package com.torlera.common.upload;

import java.io.File;

/**
 * One file to upload: the local file, its kind (0 image, 1 video, 2 voice ...), a tag the caller
 * uses to tell results apart, and after the upload the name (address) the server gave it.
 */
public class UploadBean {
    private File mOriginFile;
    private int mType;
    private int mTag;
    private String mRemoteFileName;

    public UploadBean() {
    }

    public UploadBean(File originFile, int type) {
        mOriginFile = originFile;
        mType = type;
    }

    public File getOriginFile() {
        return mOriginFile;
    }

    public void setOriginFile(File originFile) {
        mOriginFile = originFile;
    }

    public int getType() {
        return mType;
    }

    public int getTag() {
        return mTag;
    }

    public void setTag(int tag) {
        mTag = tag;
    }

    public String getRemoteFileName() {
        return mRemoteFileName;
    }

    public void setRemoteFileName(String remoteFileName) {
        mRemoteFileName = remoteFileName;
    }
}
