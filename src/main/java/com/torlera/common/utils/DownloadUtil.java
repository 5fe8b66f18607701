package com.torlera.common.utils;

import com.torlera.common.http.FileDownloadCallback;
import com.torlera.common.http.HttpClient;

import java.io.File;

/**
 * Downloads a URL into dir/fileName; cancel() stops the download started under this tag.
 */
public class DownloadUtil {

    private final String mTag;

    public DownloadUtil(String tag) {
        mTag = tag;
    }

    public void download(File dir, String fileName, String url, FileDownloadCallback callback) {
        HttpClient.getInstance().getFile(url, mTag).execute(new File(dir, fileName), url, callback);
    }

    public void cancel() {
        HttpClient.getInstance().cancel(mTag);
    }
}
