/*
 * Builds a plain AlertDialog with a cancel button and a login button. The login click first calls
 * the optional listener, then routes to the login screen through RouteUtil.
 */
package com.torlera.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torlera.common.utils.RouteUtil;

/**
 * Asks a guest to log in first; "去登录" lets the caller leave what it was doing, then opens the
 * login screen.
 */
public class NotLoginDialogFragment extends DialogFragment {

    public interface ActionListener {
        void beforeForwardLogin();
    }

    private ActionListener mActionListener;

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("您还未登录，登录后才能使用此功能")
                .setNegativeButton("取消", null)
                .setPositiveButton("去登录", (dialog, which) -> {
                    if (mActionListener != null) {
                        // Called first, so the caller's hook completes before the login screen is
                        // started; it is skipped when no listener was set.
                        mActionListener.beforeForwardLogin();
                    }
                    RouteUtil.forward(requireContext(), RouteUtil.LOGIN);
                })
                .create();
    }
}
