/*
 * Callback that receives the file list and one success flag for an upload.
 */
package com.torlera.common.upload;

import java.util.List;

public interface UploadCallback {
    void onFinish(List<UploadBean> fileList,boolean isSuccess);
}
