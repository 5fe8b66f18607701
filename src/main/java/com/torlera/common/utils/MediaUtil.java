/*
 * Produces a picture as a file under the cache's image folder. The camera path has the camera
 * write straight into a new file through a FileProvider uri; the album path copies the picked
 * content into a new file. Both launch through ActivityResultUtil and, on success, reach done(),
 * which checks the file, optionally crops it in place to its centre square, and calls onSuccess.
 * Each failure path ends in onFailure. The overloads without a crop argument crop by default.
 */
package com.torlera.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.torlera.common.interfaces.ActivityResultCallback;
import com.torlera.common.interfaces.ImageResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture with the camera or picks one from the album and hands it on as a file; with
 * crop the picture is cut to its centre square (avatars).
 */
public class MediaUtil {
    /**
     * Must match a FileProvider authority declared in the app's manifest, or getUriForFile throws.
     */
    private static final String AUTHORITY = "com.torlera.jiayuanmiai.fileprovider";

    public static void getImageByCamera(FragmentActivity activity, ImageResultCallback callback) {
        getImageByCamera(activity, true, callback);
    }

    public static void getImageByCamera(FragmentActivity activity, boolean crop, ImageResultCallback callback) {
        // beforeCamera runs before the file is created or the camera opens.
        callback.beforeCamera();
        File file = newFile(activity);
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ActivityResultUtil.startActivityForResult(activity, intent, new ActivityResultCallback() {
            @Override
            public void onSuccess(Intent intent) {
                // The camera's result intent is not used; the picture is in the file passed as
                // EXTRA_OUTPUT.
                done(file, crop, callback);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    public static void getImageByAlumb(FragmentActivity activity, ImageResultCallback callback) {
        getImageByAlumb(activity, true, callback);
    }

    public static void getImageByAlumb(FragmentActivity activity, boolean crop, ImageResultCallback callback) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
        ActivityResultUtil.startActivityForResult(activity, intent, new ActivityResultCallback() {
            @Override
            public void onSuccess(Intent intent) {
                File file = newFile(activity);
                // The picked content is reached through its uri and copied into a file of this
                // app's own.
                try (InputStream in = activity.getContentResolver().openInputStream(intent.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // The loop ends when read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    L.e("MediaUtil", e.toString());
                    callback.onFailure();
                    return;
                }
                done(file, crop, callback);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    private static File newFile(Activity activity) {
        File dir = new File(activity.getCacheDir(), "image");
        dir.mkdirs();
        // The file is named by the current time in milliseconds.
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    private static void done(File file, boolean crop, ImageResultCallback callback) {
        // Catches a camera that returned OK without writing the file, or an empty copy.
        if (!file.exists() || file.length() == 0) {
            callback.onFailure();
            return;
        }
        if (crop) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap == null) {
                callback.onFailure();
                return;
            }
            // For a 4000x3000 picture: size is 3000, the x offset is (4000-3000)/2 = 500, and the
            // y offset is 0.
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
            // Overwrites the same file with the square at JPEG quality 90, so the caller gets the
            // cropped picture under the original path.
            try (OutputStream out = new FileOutputStream(file)) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                callback.onFailure();
                return;
            }
        }
        callback.onSuccess(file);
    }
}
