/*
 * Mutable holder for one File, which stays null after the no-argument constructor until
 * setImageFile is called.
 */
package com.torlera.main.bean;

import java.io.File;

public class ActiveImageBean {
    private File mImageFile;

    public ActiveImageBean() {
    }

    public ActiveImageBean(File imageFile) {
        mImageFile = imageFile;
    }

    public File getImageFile() {
        return mImageFile;
    }

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }
}
