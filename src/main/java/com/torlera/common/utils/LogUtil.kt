/*
 * Writes timestamped log lines into per-tag files under the "user/" folder of the log path, zips
 * log folders and hands each archive to an upload strategy, and prints call stacks. The tag-based
 * print builds a line and passes it to writeFile, which creates the file on the calling thread and
 * appends to it in a background IO coroutine. Every upload entry point goes through the private
 * uploadLogs. It zips a source folder into "user_temp/" on IO, asks UploadUtil for an
 * UploadStrategy, and deletes both folders once the upload reports success.
 */
package com.torlera.common.utils

import android.text.TextUtils
import android.util.Log
import com.torlera.common.CommonAppConfig
import com.torlera.common.CommonAppContext
import com.torlera.common.bean.appConfig
import com.torlera.common.interfaces.CommonCallback
import com.torlera.common.upload.UploadBean
import com.torlera.common.upload.UploadStrategy
import com.torlera.common.upload.UploadUtil
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.nio.file.Files
import java.nio.file.Paths
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LogUtil {


    var LOG_BEAUTY = "beauty"
    var LOG_LIVE_ANCHOR = "liveRoomAnchor"
    var LOG_LIVE_AUDIENCE = "liveRoomAudience"
    var LOG_WORKER = "WORKER"
    var LOG_PAY = "PAY"
    var LOG_WEB = "WEB"
    @JvmField
    var LOG_ANIMATION = "Animation"
    @JvmField
    val LOG_MEASURE = "MEASURE"
    @JvmField
    val LOG_IM = "socket-im"
    @JvmField
    val LOG_LOGIN = "Login"
    @JvmField
    val LOG_ERROR = "ERROR"
    val LOG_PARSE = "PARSE"


    /**
     * Appends raw text without adding a timestamp or newline, and does nothing when the file is
     * null or the content is null or empty. Failures are printed rather than thrown, and the
     * finally block closes the writer even when write fails.
     */
    @JvmStatic
    fun print(file: File?, content: String?) {
        if (file != null && !TextUtils.isEmpty(content)) {
            var fileWriter: FileWriter? = null
            try {
                fileWriter = FileWriter(file, true)
                fileWriter.write(content)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (fileWriter != null) {
                    try {
                        fileWriter.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
        }
    }

    @JvmStatic
    fun print(tag: String?, c: String?) {
        var build = buildString {
            append(DateFormatUtil.getCurTimeString2())
            append(" ")
            append(decodeUnicode(c ?: ""))
            append("\n")
        }
        writeFile(tag, build)
    }

    private fun writeFile(tag: String?, content: String) {
        try {
            // With tag "PAY" and version "1.2" this gives "PAY_v1.2.log". A null tag is rendered
            // by the template as "null_v1.2.log".
            val logFileName = "${tag}_v${appConfig.version}.log"
            val file = File(CommonAppConfig.LOG_PATH + "user/" + logFileName)
            // Directory and file creation happen on the caller's thread. A failed
            // createDirectories is ignored, while a failed createNewFile is caught by the outer
            // catch and the line is dropped.
            if (!file.exists()) {
                try {
                    Files.createDirectories(Paths.get(file.parent))
                } catch (_: Throwable) {
                }
                file.createNewFile()
            }
            // Append on the IO dispatcher so callers are not blocked
            CoroutineScope(Dispatchers.IO).launch {
                // Each call launches in a fresh scope that nothing cancels or awaits, and any
                // write error is discarded.
                try {
                    FileOutputStream(file, true).use { fos ->
                        fos.write(content.toByteArray(Charsets.UTF_8))
                    }
                } catch (_: Throwable) {
                }
            }
        } catch (_: Throwable) {
        }
    }

    @JvmStatic
    fun uploadLogs() {
        uploadLogs(srcDir = CommonAppConfig.LOG_PATH + "user/")
    }

    /**
     * A null or blank title gives "<minutes>_v<version>.zip", and title "room" gives
     * "room_<minutes>_v<version>.zip".
     */
    @JvmStatic
    private fun uploadLogs(srcDir: String, title: String? = null, showToast: Boolean = false) {
        try {
            Log.d(LOG_WORKER, "开始上传日志")
            val tempLogPath = CommonAppConfig.LOG_PATH + "user_temp/"
            val logFileName = if (title.isNullOrBlank()) {
                "${DateFormatUtil.getCurTimeMinutes()}_v${appConfig.version}.zip"
            } else {
                "${title}_${DateFormatUtil.getCurTimeMinutes()}_v${appConfig.version}.zip"
            }
            val file = File(tempLogPath + logFileName)
            if (file.parentFile?.exists() != true) {
                file.parentFile?.mkdirs()
            }
            // The handler swallows failures. If zipFiles throws, the coroutine ends before
            // startUpload is reached.
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }).launch {
                zipFiles(srcDir, file.absolutePath)


                UploadUtil.startUpload(object : CommonCallback<UploadStrategy?>() {
                    override fun callback(bean: UploadStrategy?) {
                        try {
                            val uploadBean = UploadBean()
                            uploadBean.originFile = file
                            uploadBean.remoteFileName = file.name
                            // A null strategy means nothing is sent. On success the whole srcDir
                            // is deleted recursively, including any lines appended after zipping
                            // finished.
                            bean?.uploadLogs(
                                listOf(uploadBean),
                                title,
                                true
                            ) { list, success ->
                                if (success) {
                                    File(srcDir).deleteRecursively()
                                    File(tempLogPath).deleteRecursively()
                                    if (showToast) {
                                        ToastUtil.show("日志上传成功(${DateFormatUtil.getCurTimeString2()})")
                                    }
                                }
                            }
                        } catch (_: Throwable) {
                        }
                    }
                })

            }
        } catch (_: Throwable) {
        }
    }

    /**
     * getExternalFilesDir can return null. The !! then throws, the catch absorbs it, and nothing
     * is uploaded. The empty title falls into the untitled naming branch.
     */
    fun uploadBeautyLog() {
        try {
            val logDir = CommonAppContext.getInstance().getExternalFilesDir("siyu/beauty_log")!!
            val srcDir = logDir.absolutePath
            uploadLogs(srcDir = srcDir, title = "", showToast = false)
        } catch (_: Throwable) {
        }
    }

    @JvmStatic
    fun zipFiles(sourceDir: String, zipFile: String) {
        // Closing happens in finally even when zipping throws, and the exception still propagates
        // to the caller.
        val zipOut = ZipOutputStream(FileOutputStream(zipFile))
        try {
            zipDir(sourceDir, zipOut, "")
        } finally {
            zipOut.close()
        }
    }

    /**
     * Entry names are relative to the top folder. Each nesting level adds "dir/" to base, so
     * a/b.log is stored as "a/b.log". Empty folders get no entry, and a missing folder makes
     * listFiles return null and leaves the zip empty.
     */
    private fun zipDir(dirPath: String, zipOut: ZipOutputStream, base: String) {
        val dir = File(dirPath)
        val files = dir.listFiles()
        files?.forEach { file ->
            val name = "$base${file.name}"
            if (file.isDirectory) {
                zipDir(file.absolutePath, zipOut, "$name/")
            } else {
                val entry = ZipEntry(name)
                zipOut.putNextEntry(entry)
                file.inputStream().use { input ->
                    input.copyTo(zipOut)
                }
                zipOut.closeEntry()
            }
        }
    }

    /**
     * 上传IM日志
     */
    @JvmStatic
    fun uploadIMLog(title: String) {
        uploadLogs(srcDir = CommonAppConfig.IM_LOG_PATH, title = title)
    }

    /**
     * 上传直播日志
     */
    @JvmStatic
    fun uploadLiveLog(title: String) {
        uploadLogs(srcDir = CommonAppConfig.LIVE_LOG_PATH, title = title)
    }

    @JvmStatic
    fun decodeUnicode(unicodeStr: String): String {
        val regex = Regex("\\\\u([0-9a-fA-F]{4})")
        return regex.replace(unicodeStr) { matchResult ->
            val codePoint = matchResult.groupValues[1].toInt(16)
            String(Character.toChars(codePoint))
        }
    }

    @JvmStatic
    fun printCallStack(tag: String) {
        // The first frame is printCallStack itself.
        val stackTrace = Throwable().stackTrace
        stackTrace.forEach { element ->
            Log.d(tag, element.toString())
        }
    }

    @JvmStatic
    fun relogin(msg: String) {
        // Drops the first frame, which is relogin itself, and every frame whose class starts with
        // this object's name, then keeps up to six. Each frame is shown as
        // "SimpleName.method:line", and the frames are joined caller-ward with " <- ".
        val frames = Throwable().stackTrace
            .asSequence()
            .drop(1)
            .filter { !it.className.startsWith("com.torlera.common.utils.LogUtil") }
            .take(6)
            .map { "${it.className.substringAfterLast('.')}.${it.methodName}:${it.lineNumber}" }
            .joinToString(" <- ")
        val callStack = "$msg | $frames"
        Log.e("Relogin", callStack)
        // The same text goes to logcat and to the "Relogin" log file through the tag-based print.
        print("Relogin", callStack)
    }

}
