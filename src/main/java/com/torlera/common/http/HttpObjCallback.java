/*
 * Base callback for requests whose result arrives as a code, a message and an info string, with an
 * optional loading dialog tied to the request. Subclasses opt in by overriding showLoadingDialog
 * to return true and createLoadingDialog to supply the dialog. onStart lazily creates and shows
 * it, and onFinish and onNeedBindPhone dismiss it.
 */
package com.torlera.common.http;

import android.app.Dialog;

public abstract class HttpObjCallback {

    /**
     * Created on the first onStart that needs it and reused on later starts of the same callback
     * instance.
     */
    private Dialog mLoadingDialog;

    public void onStart() {
        // Any exception while creating or showing the dialog is swallowed, so onStart always
        // returns normally.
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

    public abstract void onSuccess(int code, String msg, String info);

    public void onNeedBindPhone() {
        if (showLoadingDialog()) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    }

    public void onLoginInvalid() {
    }

    public void onError() {
    }

    public void onFinish() {
        if (showLoadingDialog()) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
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
