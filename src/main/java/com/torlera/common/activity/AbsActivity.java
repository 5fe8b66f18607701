package com.torlera.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.R;
import com.torlera.common.interfaces.LifeCycleListener;
import com.torlera.common.utils.ClickUtil;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.RouteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: sets the layout of getLayoutId() (none when it is not positive),
 * then runs main(); passes its lifecycle on to the listeners added (view holders), and owns one
 * loading dialog.
 */
public abstract class AbsActivity extends AppCompatActivity {

    protected String mTag;
    protected Context mContext;
    private final List<LifeCycleListener> mLifeCycleListeners = new ArrayList<>();
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTag = getClass().getSimpleName();
        mContext = this;
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            setContentView(layoutId);
        }
        main(savedInstanceState);
        for (LifeCycleListener l : new ArrayList<>(mLifeCycleListeners)) {
            l.onCreate();
        }
    }

    protected abstract int getLayoutId();

    protected void main() {
    }

    /** Screens that restore state override this one; the others override main(). */
    protected void main(Bundle savedInstanceState) {
        main();
    }

    /**
     * The title in the screen's title bar (the view titleView), if it has one.
     */
    public void setTitle(String title) {
        TextView titleView = findViewById(R.id.titleView);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void addLifeCycleListener(LifeCycleListener listener) {
        if (listener != null && !mLifeCycleListeners.contains(listener)) {
            mLifeCycleListeners.add(listener);
        }
    }

    public void removeLifeCycleListener(LifeCycleListener listener) {
        mLifeCycleListeners.remove(listener);
    }

    /**
     * Whether a user is logged in; if not, says so (showNotLoginDialog).
     */
    public boolean checkLogin() {
        if (checkLoginSilently()) {
            return true;
        }
        showNotLoginDialog();
        return false;
    }

    public boolean checkLoginSilently() {
        return CommonAppConfig.getInstance().isLogin();
    }

    /**
     * What a guest gets for a tap that needs a login: the login screen.
     */
    public void showNotLoginDialog() {
        RouteUtil.forward(this, RouteUtil.LOGIN);
    }

    protected boolean canClick() {
        return ClickUtil.canClick();
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUitl.loadingDialog(this);
        }
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifeCycleListener l : new ArrayList<>(mLifeCycleListeners)) {
            l.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (LifeCycleListener l : new ArrayList<>(mLifeCycleListeners)) {
            l.onReStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (LifeCycleListener l : new ArrayList<>(mLifeCycleListeners)) {
            l.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (LifeCycleListener l : new ArrayList<>(mLifeCycleListeners)) {
            l.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifeCycleListener l : new ArrayList<>(mLifeCycleListeners)) {
            l.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        for (LifeCycleListener l : new ArrayList<>(mLifeCycleListeners)) {
            l.onDestroy();
        }
        mLifeCycleListeners.clear();
        super.onDestroy();
    }
}
