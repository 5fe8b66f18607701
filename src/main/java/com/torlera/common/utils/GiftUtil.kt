/*
 * Pre-downloads gift, car, crown and garland resources into the image cache in the background.
 * preloadInBackground gates the work on login, a 24-hour throttle and a process-wide started flag,
 * and only then launches an IO coroutine. startDownloadAssets fetches the resource list and asks
 * the cache to fetch each URL, ignoring the results. The stopped flag lets callers skip the items
 * that have not been handled yet.
 */
package com.torlera.common.utils

import android.util.Log

import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.appConfig
import com.torlera.common.http.CommonHttpUtilX
import com.torlera.common.interfaces.CommonCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Description: 礼物资源缓存
 */
class GiftUtil {
    companion object {

        /**
         * 后台预下载指定资源
         * 包含的资源
         * 1.礼物
         * 2.座驾
         * 3.皇冠
         * 4.花环
         */
        @kotlin.jvm.JvmStatic
        fun preloadInBackground() {
            if (!appConfig.isLogin) {
                return
            }
            
            //已预下资源24小时内，不再预下载获取地址
            if (System.currentTimeMillis() - appConfig.lastPreDownloadTime < 24*60*60*1000) {
                return
            }
            //保存上次预下载时间
            appConfig.lastPreDownloadTime = System.currentTimeMillis()

            //设置已进行过预下载,避免多次调用到这里，导致重复下载的问题
            if (CommonAppConfig.hasStartedPreDownload) {
                return
            }
            CommonAppConfig.hasStartedPreDownload = true

            CoroutineScope(Dispatchers.IO).launch {
                Log.e("PRE_DOWNLOAD_GIFT", "开始预下载资源")
                startDownloadAssets()
            }
        }

        /**
         * 为true时跳过剩余资源的处理
         */
        @JvmStatic
        var stopped = false
        private fun startDownloadAssets() {
            CommonHttpUtilX.cacheAllImage { code, msg, bean ->
                runCatching {
                    // Any exception thrown while building or walking the list is swallowed by
                    // runCatching, which ends the pass silently.
                    val all = listOf(bean.gift, bean.car, bean.coronation, bean.garland).flatten()
                    all.forEach {
                        if (stopped) {
                            // return@forEach only skips the current item, so once stopped is set,
                            // the remaining items are still visited but none are fetched.
                            return@forEach
                        } else  {
                            // Fetched into the cache under the URL's MD5, where the views look first.
                            GifCacheUtil.getFile(it.url ?: return@forEach, object : CommonCallback<java.io.File>() {
                                override fun callback(file: java.io.File?) {}
                            })
                        }
                    }
                }
            }
        }
    }
}
