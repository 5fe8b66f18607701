/*
 * Shows a dialog whose layout, theme, position, size and dim come from a DialogBuilder, with
 * subclasses filling the inflated layout in initView. The builder constructor copies the settings
 * into fields and into the fragment arguments, and onCreate reads them back, so a fragment the
 * system recreates gets the same configuration. onCreateDialog inflates the layout, then
 * initDialog picks a theme and sizes the window. A separate loading dialog can be shown on top and
 * is closed by done, which onDismiss calls before notifying the dismiss listener.
 */
package com.torlera.live.game.jungle.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.ScreenDimenUtil;
import com.torlera.live.R;

/**
 * 基础弹框
 */
public class BaseDialogFragment extends DialogFragment {
    /**
     * Set in onCreate from getActivity and used as the context for inflating and for both dialogs,
     * so it is null before onCreate runs.
     */
    public AppCompatActivity mActivity;
    protected Dialog mLoadingDialog;
    private int mMargin;
    private float mDimAbout;
    private boolean mShowBottomEnable;
    /**
     * Width rule read by initDialog: zero or less means screen width minus margins, 1 to 100 is a
     * percentage of screen width, above 100 is a size in dp.
     */
    private int mWidth;
    /**
     * Height rule: zero or less wraps content, 1 to 100 is a percentage of screen height, above
     * 100 is dp.
     */
    private int mHeight;
    private boolean mOutCancel;
    private int mStyleId;
    private int resId = 0;
    /**
     * Only set from the builder and not written into the arguments, so an instance restored from
     * arguments has no dismiss listener.
     */
    private OnBaseDialogDismiss onBaseDialogDismiss;
    private View mRootView;

    public void show(FragmentManager manager) {
        if (null != manager) {
            show(manager, "");
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this instance from the manager before showing it; the tag argument is
            // ignored and the simple class name is used, so instances of the same subclass share
            // one tag.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this).commitAllowingStateLoss();
            super.show(manager, this.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseDialogFragment() {
        super();
        if (getArguments() != null) {
            mMargin = getArguments().getInt("mMargin");
            mDimAbout = getArguments().getFloat("mDimAbout");
            mShowBottomEnable = getArguments().getBoolean("mShowBottomEnable");
            mWidth = getArguments().getInt("mWidth");
            mHeight = getArguments().getInt("mHeight");
            mOutCancel = getArguments().getBoolean("mOutCancel");
            mStyleId = getArguments().getInt("mStyleId");
            resId = getArguments().getInt("resId");
        }
    }

    public BaseDialogFragment(DialogBuilder builder) {
        super();
        mMargin = builder.mMargin;
        mDimAbout = builder.mDimAbout;
        mShowBottomEnable = builder.mShowBottomEnable;
        mWidth = builder.mWidth;
        mHeight = builder.mHeight;
        mOutCancel = builder.mOutCancel;
        mStyleId = builder.mStyleId;
        resId = builder.resId;
        onBaseDialogDismiss = builder.onBaseDialogDismiss;
        // Reuses a caller-supplied bundle so its extra keys travel with the settings; when none
        // was given the new bundle is stored back on the builder, so both then share it, and the
        // config keys overwrite any caller keys of the same names.
        Bundle bundle = builder.bundle;
        if (bundle == null) {
            bundle = new Bundle();
            builder.bundle = bundle;
        }
        bundle.putInt("mMargin", builder.mMargin);
        bundle.putFloat("mDimAbout", builder.mDimAbout);
        bundle.putBoolean("mShowBottomEnable", builder.mShowBottomEnable);
        bundle.putInt("mWidth", builder.mWidth);
        bundle.putInt("mHeight", builder.mHeight);
        bundle.putBoolean("mOutCancel", builder.mOutCancel);
        bundle.putInt("mStyleId", builder.mStyleId);
        bundle.putInt("resId", builder.resId);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (AppCompatActivity) getActivity();
        // 重建后参数在此时才可用，从参数中恢复配置
        Bundle args = getArguments();
        // The resId key marks arguments written by the builder constructor; without it the fields
        // keep their current values.
        if (args != null && args.containsKey("resId")) {
            mMargin = args.getInt("mMargin");
            mDimAbout = args.getFloat("mDimAbout");
            mShowBottomEnable = args.getBoolean("mShowBottomEnable");
            mWidth = args.getInt("mWidth");
            mHeight = args.getInt("mHeight");
            mOutCancel = args.getBoolean("mOutCancel");
            mStyleId = args.getInt("mStyleId");
            resId = args.getInt("resId");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        try {
            // With no layout the fragment dismisses itself, but a Dialog must still be returned,
            // so initDialog still runs and returns a bare themed dialog.
            if (resId == 0) {
                dismissAllowingStateLoss();
            } else {
                mRootView = View.inflate(mActivity, resId, null);
                initView(mRootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissAllowingStateLoss();
        }
        return initDialog();
    }

    /**
     * Hook for subclasses to bind views in the fresh layout; it runs before the Dialog exists, so
     * it cannot touch the dialog or its window.
     */
    protected void initView(View rootView) {
    }

    private Dialog initDialog() {
        int theme;
        Dialog dialog;
        // Bottom dialogs use getBottomDialogTheme and centered ones getCenterDialogTheme; both are
        // public and a subclass can override them.
        if (mStyleId == 0) {
            theme = mShowBottomEnable ? getBottomDialogTheme()
                    : getCenterDialogTheme();
            dialog = new Dialog(mActivity, theme);
        } else {
            theme = mStyleId;
            dialog = new Dialog(mActivity, theme);
        }
        if (null == mRootView) {
            dismissAllowingStateLoss();
            return dialog;
        }
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(mOutCancel);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(mShowBottomEnable ? Gravity.BOTTOM : Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();

            lp.dimAmount = mDimAbout;
            if (mWidth <= 0) {
                // Example: on a 1080 px wide screen where dp2px(16) is 48, mMargin 16 gives 1080 -
                // 96 = 984 px.
                lp.width = ScreenDimenUtil.getInstance().getScreenWidth() - DpUtil.dp2px(mMargin) * 2;
            } else if (mWidth <= 100) {
                // Integer math: mWidth 80 on a 1080 px screen gives 1080*80/100 = 864 px; exactly
                // 100 means full width, not 100 dp.
                lp.width = ScreenDimenUtil.getInstance().getScreenWidth() * mWidth / 100;
            } else {
                lp.width = DpUtil.dp2px(mWidth);
            }

            if (mHeight <= 0) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (mHeight <= 100) {
                // Float division before the cast: mHeight 50 on a 1920 px screen gives 960 px,
                // truncated toward zero.
                lp.height = (int) (ScreenDimenUtil.getInstance().getScreenHeight() * mHeight / 100F);
            } else {
                lp.height = DpUtil.dp2px(mHeight);
            }
            window.setAttributes(lp);
        }
        return dialog;
    }

    public int getBottomDialogTheme() {
        return R.style.dialog;
    }

    public int getCenterDialogTheme() {
        return R.style.dialog2;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Closes any loading dialog so it goes away together with this fragment, before the
        // listener is told.
        done();
        if (null != onBaseDialogDismiss) {
            onBaseDialogDismiss.onDismiss();
        }
    }

    /**
     * The loading dialog is built once and reused; nothing happens before onCreate or while the
     * activity is finishing.
     */
    public void showDoingNugget(String message, @Nullable DialogInterface.OnCancelListener cancelListener) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(mActivity, R.style.dialog2);
            // Not cancelable, so back presses do not close it; the cancel listener only runs if
            // cancel is called on it directly.
            mLoadingDialog.setCancelable(false);
        }
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog.setContentView(createLoadingView(message));
        mLoadingDialog.setOnCancelListener(cancelListener);
        mLoadingDialog.show();
    }

    private View createLoadingView(String message) {
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(mActivity));
        TextView textView = new TextView(mActivity);
        textView.setText(message);
        layout.addView(textView);
        return layout;
    }

    public void done() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                // The dialog's context wraps the activity it was built with; unwrapping it lets
                // the check skip dismiss while that activity is finishing or destroyed.
                Context context = ((ContextWrapper) mLoadingDialog.getContext())
                        .getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()
                            && !((Activity) context).isDestroyed()) {
                        mLoadingDialog.dismiss();
                    }
                } else {
                    mLoadingDialog.dismiss();
                }
            } else {
                // A loading dialog that exists but is not showing is dropped, so the next
                // showDoingNugget builds a fresh one.
                mLoadingDialog = null;
            }
        } catch (Exception e) {
        }
    }
}
