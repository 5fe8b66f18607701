/*
 * Lists the device's videos on a new thread: it queries the media store sorted by modified date,
 * newest first, keeps only rows whose file exists and is not empty, and posts the list to the main
 * thread. Each entry carries its content uri, file, modified date and duration. release() stops
 * only the delivery, not the running query.
 */
package com.torlera.common.utils;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.torlera.common.CommonAppContext;
import com.torlera.common.bean.ChooseVideoBean;
import com.torlera.common.interfaces.CommonCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's videos from the media store, newest first, off the main thread; the list
 * comes back on the main thread.
 */
public class ChooseVideoUtil {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the caller sets it while the main-thread runnable reads it.
     */
    private volatile boolean mReleased;

    public void getLocalVideoList(final CommonCallback<List<ChooseVideoBean>> callback) {
        new Thread(() -> {
            final List<ChooseVideoBean> list = new ArrayList<>();
            Uri base = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            try (Cursor c = CommonAppContext.getInstance().getContentResolver().query(base,
                    new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DURATION},
                    null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
                // Indexes follow the projection: 0 is the id, 1 the path, 2 the modified date, 3
                // the duration.
                while (c != null && c.moveToNext()) {
                    File file = new File(c.getString(1));
                    if (file.exists() && file.length() > 0) {
                        // The content uri is the base uri with the row id appended; the duration
                        // comes straight from its column.
                        list.add(new ChooseVideoBean(ContentUris.withAppendedId(base, c.getLong(0)), file, c.getLong(2), c.getLong(3)));
                    }
                }
            } catch (Exception e) {
                // Errors are only logged; the rows collected so far, possibly none, are still
                // delivered.
                L.e("ChooseVideoUtil", "读取视频失败: " + e.getMessage());
            }
            mHandler.post(() -> {
                // Once release() has been called, the list is dropped and the callback is skipped.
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
