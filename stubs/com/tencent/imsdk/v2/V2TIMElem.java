// Stand-in for the Tencent IM SDK (imsdk-plus, not served by any registry): V2TIMElem, the base of
// the message elements, with the file copy that stands in for the SDK's media upload/download: the
// in-process "server" keeps the sender's local file and a download copies it.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class V2TIMElem {

    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }

    static void download(String source, String target, V2TIMDownloadCallback callback) {
        File from = source == null ? null : new File(source);
        if (from == null || !from.isFile() || target == null) {
            V2TIMManager.post(() -> {
                if (callback != null) callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "文件不存在");
            });
            return;
        }
        File to = new File(target);
        try {
            if (!from.getCanonicalPath().equals(to.getCanonicalPath())) {
                if (to.getParentFile() != null) to.getParentFile().mkdirs();
                try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            V2TIMManager.post(() -> {
                if (callback != null) callback.onError(V2TIMManager.ERR_IO_OPERATION_FAILED, e.getMessage());
            });
            return;
        }
        long size = to.length();
        V2TIMManager.post(() -> {
            if (callback == null) return;
            callback.onProgress(new V2ProgressInfo(size, size));
            callback.onSuccess();
        });
    }
}
