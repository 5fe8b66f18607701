package com.torlera.common.http;

import android.app.Dialog;

/**
 * Receives data.code, data.msg and each element of data.info as its JSON text. onStart and
 * onFinish show and hide the loading dialog when showLoadingDialog is true.
 */
public abstract class HttpCallback {

    private Dialog mLoadingDialog;

    public void onStart() {
        try {
            if (showLoadingDialog()) {
                if (mLoadingDialog == null) {
                    mLoadingDialog = createLoadingDialog();
                }
                mLoadingDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    public abstract void onSuccess(int code, String msg, String[] info);

    public void onLoginInvalid() {
    }

    public void onError() {
    }

    public void onFinish() {
        if (showLoadingDialog() && mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public boolean showLoadingDialog() {
        return false;
    }

    public Dialog createLoadingDialog() {
        return null;
    }

    public boolean isUseLoginInvalid() {
        return false;
    }
}
