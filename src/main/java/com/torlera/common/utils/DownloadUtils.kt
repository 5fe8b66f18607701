/*
 * Starts an APK download by showing a progress dialog built from the URL, and hands a downloaded
 * package to the system installer.
 */
package com.torlera.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.torlera.common.dialog.DownloadProgressDialog

class DownloadUtils {
    companion object {
        // 根据url下载apk
        @JvmStatic
        fun downloadApk(context: Context, apkUrl: String) {
            val progressDialog = DownloadProgressDialog(apkUrl)
            // The context must be a FragmentActivity, or this cast throws.
            progressDialog.show((context as FragmentActivity).supportFragmentManager, "DownloadProgressDialog")
        }

        // 打开安装包
        @JvmStatic
        fun openApk(context: Context, apkUri: Uri) {
           val intent = Intent(Intent.ACTION_VIEW);
           intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
           // The installer needs read permission on the Uri, and NEW_TASK lets a non-Activity
           // context start it.
           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION);
           context.startActivity(intent);
        }
    }
}
