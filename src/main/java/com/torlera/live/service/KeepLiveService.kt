/*
 * Keeps a socket.io connection open while running as a foreground service with an ongoing
 * notification. The startService helper sends command 1 with a socket URL. Each onStartCommand
 * then rebuilds the channel and notification, swaps in a fresh reconnecting socket and calls
 * startForeground. Any other command, or a missing intent, drops foreground state instead.
 * onDestroy closes whatever socket is held, so the connection lasts from the first start command
 * until the service is stopped.
 */
package com.torlera.live.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import com.torlera.common.R
import com.torlera.live.activityv2.LiveAnchorActivityV2

import io.socket.client.IO
import io.socket.client.Socket

class KeepLiveService : Service() {
    /**
     * Holds at most one live socket; it is replaced on every start command that carries a URL and
     * closed in onDestroy.
     */
    private var mSocket: Socket? = null

    companion object {
        /**
         * Serves as both the channel id and the user-visible channel name, and the notification
         * builder must use the same id.
         */
        const val NOTIFY_ID = "DATA_SYNC"
        private const val NOTIFICATION_ID = 1

        @JvmStatic
        fun startService(context: Context, socketUrl: String) {
            // Command value 1 is the only value onStartCommand treats as a request to connect and
            // go foreground.
            context.startService(
                Intent(context, KeepLiveService::class.java).putExtra(
                    "KEEP_COMMAND_KEY",
                    1
                ).putExtra("KEEP_COMMAND_URL_KEY", socketUrl)
            )
        }

        @JvmStatic
        fun stopService(context: Context) {
            context.stopService(
                Intent(
                    context,
                    KeepLiveService::class.java
                ).putExtra("KEEP_COMMAND_KEY", 2)
            )
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Runs for every start request, including a sticky restart where the system may pass a null
     * intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        createNotificationChannel()
        val pushNotification = createNotify()
        // With a null intent the elvis chain yields -1, so a sticky restart falls into the else
        // branch and stops foreground instead of reconnecting.
        if ((intent?.getIntExtra("KEEP_COMMAND_KEY", -1) ?: -1) == 1) {
            val url = kotlin.runCatching {
                intent!!.getStringExtra("KEEP_COMMAND_URL_KEY")
            }.getOrNull()
            if (url != null) {
                Log.d("socket", "开始保活")
                // forceNew gives this socket its own manager, and reconnection retries with a 2000
                // ms base delay after drops.
                IO.Options().apply {
                    forceNew = true
                    reconnection = true
                    reconnectionDelay = 2000
                }.also {
                    // The old socket is closed before reassignment so repeated start commands do
                    // not leave earlier connections open.
                    mSocket?.close()
                    mSocket = IO.socket(url, it)
                    mSocket?.connect()
                }
            }
            // Runs even when the URL extra is missing, so the service still goes foreground
            // without a socket.
            startForeground(
                NOTIFICATION_ID,
                pushNotification
            )
        } else {
            stopForeground(true)
        }
        // START_STICKY asks the system to recreate the service after it is killed, which leads to
        // the null-intent case above.
        return START_STICKY
    }

    private fun createNotify(): Notification {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, and FLAG_IMMUTABLE
        // stops receivers from altering it.
        val pendingIntent = PendingIntent.getActivity(
            this, 0,
            Intent(this, LiveAnchorActivityV2::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Builder(this, NOTIFY_ID)
            .setContentTitle(getString(R.string.app_name) + getString(R.string.is_running))
            .setContentText(getString(R.string.click_to_resume))
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build()
    }

    override fun onDestroy() {
        super.onDestroy()
        mSocket?.close()
        mSocket = null
        Log.d("socket", "停止保活")
    }

    private fun createNotificationChannel() {
        val channel =
            NotificationChannel(
                NOTIFY_ID,
                NOTIFY_ID,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }
}
