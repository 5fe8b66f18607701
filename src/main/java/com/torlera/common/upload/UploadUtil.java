package com.torlera.common.upload;

import com.torlera.common.interfaces.CommonCallback;

/**
 * Hands out the upload strategy: files go to the app server (ServerUploadStrategy).
 */
public class UploadUtil {

    public static void startUpload(CommonCallback<UploadStrategy> callback) {
        callback.callback(new ServerUploadStrategy());
    }
}
