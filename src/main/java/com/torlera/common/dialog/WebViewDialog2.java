/*
 * Shows a web page inside a full-window dialog built on AbsDialogFragment. forward puts the URL
 * into the arguments and shows the dialog through safeShow, and the base class inflates
 * dialog_webview. onActivityCreated then binds that layout, creates a WebView in code and loads
 * the URL. Page progress and title drive the progress bar and title views, the back button walks
 * the page history before dismissing, and onDestroy releases the WebView.
 */
package com.torlera.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.R;
import com.torlera.common.databinding.DialogWebviewBinding;

/**
 * An H5 page (argument "url", e.g. a payment page) in a sheet over the screen, with its title; back
 * goes back in the page, then closes.
 */
public class WebViewDialog2 extends AbsDialogFragment {
    private WebView mWebView;

    public static void forward(FragmentActivity activity, String url) {
        WebViewDialog2 dialog = new WebViewDialog2();
        Bundle args = new Bundle();
        args.putString("url", url);
        dialog.setArguments(args);
        // safeShow falls back to a commit that allows state loss, so this can be called even after
        // the activity has saved its state.
        dialog.safeShow(activity.getSupportFragmentManager(), "WebViewDialog2");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_webview;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mRootView is already set here because onCreateDialog runs before onActivityCreated,
        // which is what makes binding the inflated layout possible.
        DialogWebviewBinding binding = DialogWebviewBinding.bind(mRootView);
        String url = getArguments() == null ? null : getArguments().getString("url");
        mWebView = new WebView(mContext);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressbar.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again when a later load reports
                // lower progress.
                binding.progressbar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                binding.title.setText(title);
            }
        });
        // Back first steps through the WebView history; for example, after two in-page navigations
        // it takes three taps to close.
        binding.btnBack.setOnClickListener(v -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                dismissAllowingStateLoss();
            }
        });
        binding.rootView.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!TextUtils.isEmpty(url)) {
            // The argument goes through CommonAppConfig.getHtmlUrl before loading; an empty or
            // missing URL leaves the page blank.
            mWebView.loadUrl(CommonAppConfig.getHtmlUrl(url));
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // destroy releases the WebView's resources, and nulling the field makes a second pass
            // through onDestroy do nothing.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
