/*
 * Holds a single WeChat SDK API object for the process, created from the top activity's
 * application context and registered on first use.
 */
package com.torlera.share;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXUtils {
    private static IWXAPI iwxapi = null;   //  微信 share

    private WXUtils() {
    }

    /**
     * 获取微信 API，首次调用时创建并注册
     */
    public static IWXAPI getWxApi() {
        // If creation throws, the field stays null, null is returned, and the next call tries
        // again.
        if (iwxapi == null) {
            try {
                iwxapi = WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity().getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
                iwxapi.registerApp("YOUR_WECHAT_APP_ID");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return iwxapi;
    }
}
