/*
 * Sends every upload through uploadAll, which runs on one executor shared by all instances, so
 * uploads queue app-wide and each file's request blocks that thread until it answers. Each file
 * goes through send. The first failure stops the loop and leaves the later beans without a remote
 * name. Calls are recorded as they start, so that cancelUpload can abort the ones in flight.
 */
package com.torlera.common.upload;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppContext;
import com.torlera.common.utils.L;
import com.torlera.common.utils.SpUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Uploads files to the app server (the manifest's SERVER_HOST), one request each (service
 * Upload.file: the stored uid and token, the file name and its bytes in base64); the answer's url
 * becomes the bean's remote file name. Results come back on the main thread.
 */
public class ServerUploadStrategy implements UploadStrategy {

    /**
     * Static and single-threaded, so only one file is sent at a time across every instance.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by its own lock, because calls are added on the executor thread while cancelUpload
     * reads the list from the caller's thread.
     */
    private final List<Call> mCalls = new ArrayList<>();
    /**
     * Once set it stays set for this instance, so any later uploadAll on it reports failure
     * without sending anything.
     */
    private volatile boolean mCancelled;

    @Override
    public void upload(List<UploadBean> fileList, boolean isZip, UploadCallback callback) {
        uploadAll(fileList, "", false, callback);
    }

    @Override
    public void uploadLog(UploadBean fileBean, String filePath) {
        List<UploadBean> list = new ArrayList<>();
        list.add(fileBean);
        // No callback is given, so the result of a single log upload is not reported to anyone.
        uploadAll(list, filePath, false, null);
    }

    @Override
    public void uploadLogs(List<UploadBean> fileList, String filePath, boolean isDelete, UploadCallback callback) {
        uploadAll(fileList, filePath, isDelete, callback);
    }

    @Override
    public void cancelUpload() {
        mCancelled = true;
        synchronized (mCalls) {
            for (Call c : mCalls) {
                c.cancel();
            }
        }
    }

    /**
     * Beans without a file are skipped; the result is a success only when every file arrived.
     */
    private void uploadAll(List<UploadBean> fileList, String folder, boolean delete, UploadCallback callback) {
        EXECUTOR.execute(() -> {
            boolean ok = true;
            // An empty list, or one where no bean has a file, reports success. With the beans [A,
            // no file, B] and B failing, A gets its URL and the callback receives false.
            for (UploadBean bean : fileList) {
                File file = bean.getOriginFile();
                if (file == null) {
                    continue;
                }
                // A cancel seen here counts as a failure, the same as a failed send.
                String url = mCancelled ? null : send(file, folder);
                if (url == null) {
                    ok = false;
                    break;
                }
                bean.setRemoteFileName(url);
                // A local file is deleted only after its own upload has succeeded.
                if (delete) {
                    file.delete();
                }
            }
            boolean success = ok;
            if (callback != null) {
                // Delivered on the main thread with the same list, so the caller reads each bean's
                // remote name from it.
                mHandler.post(() -> callback.onFinish(fileList, success));
            }
        });
    }

    /**
     * Reads SERVER_HOST from the manifest meta-data; a lookup failure is thrown to send, which
     * treats it as a failed upload.
     */
    private static String host() throws PackageManager.NameNotFoundException {
        CommonAppContext app = CommonAppContext.getInstance();
        return app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("SERVER_HOST");
    }

    private String send(File file, String folder) {
        try {
            String[] login = SpUtil.getInstance().getMultiStringValue("uid", "token");
            FormBody body = new FormBody.Builder()
                    .add("uid", login[0])
                    .add("token", login[1])
                    .add("folder", folder == null ? "" : folder)
                    .add("name", file.getName())
                    .add("file", Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP))
                    .build();
            Call call = CLIENT.newCall(new Request.Builder()
                    .url(host() + "/appapi/?service=Upload.file").post(body).build());
            // Recorded before execute so that cancelUpload can abort the call while it is still
            // blocking.
            synchronized (mCalls) {
                mCalls.add(call);
            }
            try (Response response = call.execute()) {
                JSONObject data = JSON.parseObject(response.body().string()).getJSONObject("data");
                JSONArray info = data == null ? null : data.getJSONArray("info");
                // An upload counts as done only when data.code is 0 and info holds at least one
                // entry; the url is taken from the first entry.
                if (data == null || data.getIntValue("code") != 0 || info == null || info.isEmpty()) {
                    L.e("ServerUploadStrategy", "upload failed: " + (data == null ? "" : data.getString("msg")));
                    return null;
                }
                return info.getJSONObject(0).getString("url");
            }
        } catch (Exception e) {
            L.e("ServerUploadStrategy", "upload failed: " + e);
            return null;
        }
    }
}
