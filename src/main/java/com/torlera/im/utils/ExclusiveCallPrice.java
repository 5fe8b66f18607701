/*
 * Fetches the exclusive call price settings from the server, shows a price-picking dialog, and
 * runs the caller's action only once a price is set. chooseThen checks the context and blocks
 * repeat requests. getExclusiveRoomPrice parses the response into options and a current price.
 * showExclusiveRoomPriceDialog builds and shows the dialog. The static sLoading flag is shared by
 * every caller in the process.
 */
package com.torlera.im.utils;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.im.dialog.ExclusiveCallPriceDialogFragment;
import com.torlera.im.http.ImHttpUtil;

import java.util.ArrayList;
import java.util.List;

public final class ExclusiveCallPrice {

    private static final String DIALOG_TAG = "ExclusiveRoomPriceDialog";
    /**
     * Set before the request starts and cleared in both callbacks, so only one price request can
     * be in flight at a time.
     */
    private static boolean sLoading;

    private ExclusiveCallPrice() {
    }

    public static void chooseThen(Context context, Runnable runnable) {
        if (!(context instanceof AppCompatActivity) || runnable == null) {
            ToastUtil.show("无法发起视频通话");
            return;
        }

        AppCompatActivity activity = (AppCompatActivity) context;
        if (activity.isFinishing()) {
            return;
        }

        // Returns silently when the dialog is already open (found by its tag) or a request is
        // pending, so repeated taps don't stack dialogs.
        if ((activity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG) != null) || sLoading) {
            return;
        }

        sLoading = true;
        getExclusiveRoomPrice(activity, runnable);
    }

    private static void getExclusiveRoomPrice(AppCompatActivity activity, Runnable onReady) {
        ImHttpUtil.getExclusiveRoomPrice(new HttpCallback() {
            @Override
            public void onSuccess(int code, String message, String[] data) {
                // Cleared before the finishing check so later calls are not blocked after the
                // activity closes.
                sLoading = false;
                if (activity.isFinishing()) {
                    return;
                }

                if (code == 0 && data != null && data.length > 0) {
                    try {
                        // Only the first element of data is parsed; any parse exception falls
                        // through to the failure toast below.
                        JSONObject obj = JSONUtil.parseObject(data[0]);
                        List<Integer> priceOptions = new ArrayList<>();
                        JSONArray priceOptionsArray = JSONUtil.getJsonArray(obj, "price_options");
                        if (priceOptionsArray != null && priceOptionsArray.size() > 0) {
                            for (int i = 0; i < priceOptionsArray.size(); i++) {
                                priceOptions.add(priceOptionsArray.getIntValue(i));
                            }
                        }

                        // Defaults are used when "price_options" is absent or empty, giving [50,
                        // 70, 100].
                        if (priceOptions.isEmpty()) {
                            priceOptions.add(50);
                            priceOptions.add(70);
                            priceOptions.add(100);
                        }

                        int currentPrice = JSONUtil.getIntOrNull(obj, "price");
                        // A "price" of zero or less falls back to the "current_price" key.
                        if (currentPrice <= 0) {
                            currentPrice = JSONUtil.getIntOrNull(obj, "current_price");
                        }

                        showExclusiveRoomPriceDialog(activity, priceOptions, currentPrice, onReady);
                    } catch (Exception e) {
                        ToastUtil.show("获取价格设置失败，请重试");
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show("获取价格设置失败: " + message);
                }
            }

            @Override
            public void onError() {
                sLoading = false;
                ToastUtil.show("网络错误，请重试");
            }
        });
    }

    private static void showExclusiveRoomPriceDialog(AppCompatActivity activity,
                                                     List<Integer> priceOptions,
                                                     int currentPrice,
                                                     Runnable onReady) {
        try {
            ExclusiveCallPriceDialogFragment dialogFragment = new ExclusiveCallPriceDialogFragment();
            dialogFragment.setPriceOptions(priceOptions);
            // Preselects a price only if it matches an option: 80 with options [50, 70, 100]
            // leaves the dialog's own default.
            if (currentPrice > 0 && priceOptions.contains(currentPrice)) {
                dialogFragment.setSelectedPrice(currentPrice);
            }

            // The chosen price is ignored here; the runnable only runs when the dialog reports a
            // price set.
            dialogFragment.setPriceSetListener(price -> onReady.run());

            // The tag is what chooseThen looks up to detect an open dialog.
            dialogFragment.show(activity.getSupportFragmentManager(), DIALOG_TAG);
        } catch (Exception e) {
            ToastUtil.show("显示价格设置弹框失败");
            e.printStackTrace();
        }
    }
}
