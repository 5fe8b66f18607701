/*
 * Fetches gif files into the CommonAppConfig.GIF_PATH folder and hands the result to a
 * CommonCallback, passing the File on success and null on a download error. preDownload downloads
 * through one shared DownloadUtil, which cancel stops and discards. getFile first returns a
 * non-empty file already in the folder and otherwise downloads through its own new DownloadUtil,
 * which cancel does not reach. The one-argument getFile names the file by the MD5 of its URL.
 */
package com.torlera.common.utils;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.http.FileDownloadCallback;
import com.torlera.common.interfaces.CommonCallback;

import java.io.File;

/**
 * gif的网络缓存
 */
public class GifCacheUtil {

    public static void preDownload(String fileName, final String url, final CommonCallback<File> commonCallback) {
        // Without a callback nothing is downloaded, since the result would have nowhere to go.
        if (commonCallback == null) {
            return;
        }
        File gifFolder = new File(CommonAppConfig.GIF_PATH);
        if (!gifFolder.exists()) {
            gifFolder.mkdirs();
        }
        if (mDownloadUtil == null) {
            mDownloadUtil = new DownloadUtil("downloadGif");
        }
        mDownloadUtil.download(gifFolder, fileName, url, new FileDownloadCallback() {
            @Override
            public void onSuccess(File file) {
                commonCallback.callback(file);
            }

            @Override
            public void onError(Throwable throwable) {
                commonCallback.callback(null);
            }
        });
    }

    static DownloadUtil mDownloadUtil;

    /**
     * If no shared download exists the failure is swallowed, so cancel can be called at any time.
     */
    public static void cancel(){
        try {
            mDownloadUtil.cancel();
            mDownloadUtil = null;
        } catch (Exception e) {

        }
    }

    public static void getFile(String fileName, final String url, CommonCallback<File> commonCallback) {
        if (commonCallback == null) {
            return;
        }
        File gifFolder = new File(CommonAppConfig.GIF_PATH);
        if (!gifFolder.exists()) {
            gifFolder.mkdirs();
        }
        File gifFile = new File(gifFolder, fileName);
        // A zero-length file counts as missing and is downloaded again.
        if (gifFile.exists() && gifFile.length() > 0) {
            commonCallback.callback(gifFile);
        } else {
            new DownloadUtil("downloadGif").download(gifFolder, fileName, url, new FileDownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    commonCallback.callback(file);
                }

                @Override
                public void onError(Throwable throwable) {
                    commonCallback.callback(null);
                }
            });
        }
    }

    public static void getFile(String url, final CommonCallback<File> commonCallback) {
        // The same URL gives the same file name, so repeated calls hit the cached file.
        getFile(MD5Utils.INSTANCE.md5(url), url, commonCallback);
    }

}
