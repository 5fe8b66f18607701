/*
 * Lists the device's pictures on a new thread: it queries the media store sorted by modified date,
 * newest first, keeps only rows whose file exists and is not empty, then posts the list to the
 * main thread. release() only stops delivery; the query thread still runs to its end.
 */
package com.torlera.common.utils;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.torlera.common.CommonAppContext;
import com.torlera.common.bean.ChooseImageBean;
import com.torlera.common.interfaces.CommonCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's pictures from the media store, newest first, off the main thread; the list
 * comes back on the main thread.
 */
public class ChooseImageUtil {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the caller's thread sets it and the runnable on the main thread reads it.
     */
    private volatile boolean mReleased;

    public void getLocalImageList(final CommonCallback<List<ChooseImageBean>> callback) {
        new Thread(() -> {
            final List<ChooseImageBean> list = new ArrayList<>();
            Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            try (Cursor c = CommonAppContext.getInstance().getContentResolver().query(base,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DATE_MODIFIED},
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
                // Column indexes follow the projection order: 0 is the id, 1 the file path, 2 the
                // modified date.
                while (c != null && c.moveToNext()) {
                    File file = new File(c.getString(1));
                    if (file.exists() && file.length() > 0) {
                        // The content uri is the base uri with the row id appended, so id 42 gives
                        // base/42.
                        list.add(new ChooseImageBean(ContentUris.withAppendedId(base, c.getLong(0)), file, c.getLong(2)));
                    }
                }
            } catch (Exception e) {
                // A failed query is only logged, and whatever rows were read before it, possibly
                // none, still go to the callback.
                L.e("ChooseImageUtil", "读取图片失败: " + e.getMessage());
            }
            mHandler.post(() -> {
                // After release() the list is dropped and the callback never runs.
                if (!mReleased) {
                    callback.callback(list);
                }
            });
        }).start();
    }

    public void release() {
        mReleased = true;
    }
}
