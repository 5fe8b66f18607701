package com.torlera.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.CommonAppContext;
import com.torlera.common.bean.ConfigBean;
import com.torlera.common.interfaces.CommonCallback;

/**
 * The app's version name, and a check against the latest version the server's config names.
 */
public class VersionUtil {

    public static String getVersion() {
        try {
            CommonAppContext app = CommonAppContext.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Asks the server's config for the latest version: offers the download when it is newer than
     * this one, else says the app is up to date.
     */
    public static void checkLatest(Context context) {
        CommonAppConfig.getInstance().getConfigForce(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean config) {
                Integer latest = config == null ? null : config.getVersionCode();
                if (latest == null || latest <= CommonAppConfig.getVersionCode() || TextUtils.isEmpty(config.getDownloadApkUrl())) {
                    ToastUtil.show("已是最新版本");
                    return;
                }
                DialogUitl.showSimpleDialog(context, "发现新版本 " + config.getVersion() + "，是否更新？",
                        (dialog, content) -> DownloadUtils.downloadApk(context, config.getDownloadApkUrl()));
            }
        });
    }
}
