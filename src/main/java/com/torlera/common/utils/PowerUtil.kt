/*
 * Asks the user to exempt the app from battery optimization; if it is already exempt nothing
 * happens, otherwise a dialog leads to the system request screen.
 */
package com.torlera.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import com.torlera.common.R

class PowerUtil {
  companion object {
    @JvmStatic
    fun disablePowerLimit(context: Context) {
      val powerManager = context.getSystemService(PowerManager::class.java)
      // The early return means the dialog only appears while the app is still optimized.
      if (powerManager.isIgnoringBatteryOptimizations(context.packageName))
        return
      DialogUitl.showSimpleDialog(
        context,
        context.getString(R.string.request_power),
        true
      ) { dialog, which ->
        runCatching {
          // runCatching swallows failures, such as no activity handling this intent.
          context.startActivity(
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
              // The package URI names this app as the one to exempt.
              data = Uri.parse("package:${context.packageName}")
            }
          )
        }
      }
    }
  }
}
