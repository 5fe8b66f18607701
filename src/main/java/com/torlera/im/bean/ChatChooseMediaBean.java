/*
 * Wraps a picked image or video in one selectable item for the chat media chooser. It is created
 * only through the two factory methods, which copy the source bean's URI and modification time.
 * After that, only the checked flag can change.
 */
package com.torlera.im.bean;

import android.net.Uri;

import com.torlera.common.bean.ChooseImageBean;
import com.torlera.common.bean.ChooseVideoBean;

import java.io.File;

public class ChatChooseMediaBean {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    /**
     * Set to TYPE_IMAGE or TYPE_VIDEO by the factory; that factory stores its source bean and
     * leaves the other bean field null.
     */
    private final int mType;
    private final Uri mUri;
    private final ChooseImageBean mImageBean;
    private final ChooseVideoBean mVideoBean;
    private final long mDateModified;
    /**
     * Selection state, and the only mutable field; it starts as false.
     */
    private boolean mChecked;

    private ChatChooseMediaBean(int type, Uri uri, ChooseImageBean imageBean, ChooseVideoBean videoBean,
            long dateModified) {
        this.mType = type;
        this.mUri = uri;
        this.mImageBean = imageBean;
        this.mVideoBean = videoBean;
        this.mDateModified = dateModified;
    }

    public static ChatChooseMediaBean image(ChooseImageBean imageBean) {
        return new ChatChooseMediaBean(TYPE_IMAGE, imageBean.getImageUri(), imageBean, null,
                imageBean.getDateModified());
    }

    public static ChatChooseMediaBean video(ChooseVideoBean videoBean) {
        return new ChatChooseMediaBean(TYPE_VIDEO, videoBean.getVideoUri(), null, videoBean,
                videoBean.getDateModified());
    }

    public long getDateModified() {
        return mDateModified;
    }

    public boolean isVideo() {
        return mType == TYPE_VIDEO;
    }

    public Uri getUri() {
        return mUri;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        this.mChecked = checked;
    }

    /**
     * Returns an empty string instead of null for images and for videos without duration text, so
     * callers need no null check.
     */
    public String getDurationString() {
        if (mVideoBean != null && mVideoBean.getDurationString() != null) {
            return mVideoBean.getDurationString();
        }
        return "";
    }

    public int getDurationSeconds() {
        if (mVideoBean == null) {
            return 0;
        }
        // Duration is divided by 1000, so it is read as milliseconds and truncated: 2500 gives 2.
        long seconds = mVideoBean.getDuration() / 1000L;
        // Videos shorter than one second are reported as one second
        return (int) (seconds <= 0 && mVideoBean.getDuration() > 0 ? 1 : seconds);
    }

    /**
     * Returns the file of whichever bean the factory stored, checking the video bean first.
     */
    public File getFile() {
        if (mVideoBean != null) {
            return mVideoBean.getVideoFile();
        }
        if (mImageBean != null) {
            return mImageBean.getImageFile();
        }
        return null;
    }
}
