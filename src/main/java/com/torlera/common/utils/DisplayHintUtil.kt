/*
 * Compares the current display density with the device's initial density, read by reflection, and
 * offers a dialog leading to display settings when the current density is larger. It can also
 * build a Context whose configuration uses the initial density. getDefaultDisplayDensity feeds
 * both paths and returns -1 when the reflective lookup throws.
 */
package com.torlera.common.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.provider.Settings

/**
 * 显示缩放提示，因为过大的缩放会损害应用体验，建议用户恢复为默认缩放值，提高体验
 * ScreenDimenUtil.getInstance().getDensityDpi()的值为当前的缩放值，与系统默认值比较
 */
class DisplayHintUtil {
    companion object {
        /**
         * Because this flag lives in the companion object, the hint shows at most once per
         * process, not once per screen.
         */
        private var showed: Boolean = false

        /**
         * 检查当前缩放值是否大于默认值，过大则显示提示，只提示一次
         */
        @JvmStatic
        fun checkDPI(context: Context) {
            var defaultDensity = getDefaultDisplayDensity()
            // For example, with an initial density of 420 and a current density of 480, the first
            // call shows the dialog and sets the flag, so later calls do nothing.
            if (ScreenDimenUtil.getInstance().getDensityDpi() > defaultDensity && !showed) {
                showed = true

                DialogUitl.showSimpleDialog(
                    context,
                    "调整显示大小",
                    "当前显示大小过大，建议调整至默认或更小以获取最加显示效果",
                    true
                ) { dialog: Dialog?, which: String? ->
                    openDisplaySizeSettings(context)
                }
            }
        }

        private fun openDisplaySizeSettings(context: Context) {
            val intent = Intent(Settings.ACTION_DISPLAY_SETTINGS)
            // This flag lets startActivity work from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * 返回使用默认dpi的Context
         */
        @JvmStatic
        fun setDefaultDisplay(context: Context): Context {
            //获取当前配置
            val configuration: Configuration = context.getResources().getConfiguration()
            //使用反射 获取默认的密度
            configuration.densityDpi =
                getDefaultDisplayDensity().takeIf { it > 0 } ?: configuration.densityDpi // 设置正常模式下对应 100% 的 dpi 值
            //更新为默认的Context
            return context.createConfigurationContext(configuration)
        }

        /**
         * 获取默认的屏幕Density
         * @return 默认Density，获取失败返回-1
         */
        @JvmStatic
        fun getDefaultDisplayDensity(): Int {
            try {
                val clazz = Class.forName("android.view.WindowManagerGlobal")
                val method = clazz.getMethod("getWindowManagerService")
                method.setAccessible(true)
                // getWindowManagerService is static, so the receiver passed to invoke is ignored.
                val iWindowManager = method.invoke(clazz)
                val getInitialDisplayDensityMethod = iWindowManager.javaClass.getMethod(
                    "getInitialDisplayDensity", Int::class.java
                )
                getInitialDisplayDensityMethod.setAccessible(true)
                // Display 0 is the default display, and the boxed Integer result is cast to Int.
                val baseDensity = getInitialDisplayDensityMethod.invoke(iWindowManager, 0)
                return baseDensity as Int
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return -1
        }
    }
}
