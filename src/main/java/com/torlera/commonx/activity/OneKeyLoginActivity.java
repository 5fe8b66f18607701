/*
 * Drives a one-tap carrier login through JVerificationInterface and falls back to LogPhoneActivity
 * when it cannot be used. onCreate calls preLogin: if the SDK is initialised and verification is
 * enabled, it pre-fetches the number and then calls loginAuth; if verification is disabled, a
 * MSG_PHONE_LOGIN message opens phone login; if the SDK is not initialised, a MSG_CHECK_ONE_KEY
 * message calls loginAuth directly after 100 ms. loginAuth applies a custom auth-page layout,
 * opens the page and passes a returned token to LoginRepo. Screens opened from the auth page
 * report back through onActivityResult, which either restarts preLogin or closes this screen. The
 * loading dialog's intended visibility is kept in mLoginLoading so it can be shown again on
 * resume.
 */
package com.torlera.commonx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.torlera.common.WeakHandler;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.LogUtil;
import com.torlera.common.utils.WordUtil;
import com.torlera.commonx.R;
import com.torlera.commonx.common.RouteUtilxKt;
import com.torlera.commonx.repository.LoginRepoKt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginActivity extends AppCompatActivity implements WeakHandler.IHandler {
    private static final String TAG = "onekey-login";
    /**
     * Messages posted here are delivered back to handleMessage through the IHandler interface this
     * activity implements.
     */
    private WeakHandler handler = new WeakHandler(this);
    static final int OTHER_METHOD_CODE = 1230;
    private Dialog mLoadingDialog;
    /**
     * Kept so the SDK callbacks and lambdas below can pass this activity to the route helpers.
     */
    private OneKeyLoginActivity mContext;
    /**
     * Set by showLoading and cleared by hideLoading; onResume shows the dialog again while it is
     * true.
     */
    private boolean mLoginLoading;
    private static final int MSG_CHECK_ONE_KEY = 1001;
    private static final int DELAY_CHECK_ONE_KEY = 100;
    private static final int MSG_PHONE_LOGIN = 1002;
    private TextView mTvResult;
    /**
     * False only while a pre-fetch request is pending, and loginAuth returns early in that state;
     * it starts true, so the delayed MSG_CHECK_ONE_KEY path can reach loginAuth without a
     * pre-fetch.
     */
    private boolean finishPrelogin = true; // 是否完成预取号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        preLogin();
    }

    private void preLogin() {
        if (JVerificationInterface.isInitSuccess()) {
            if (JVerificationInterface.checkVerifyEnable(this)) {
                finishPrelogin = false;
                // The pre-fetch waits at most 5000 ms, and onResult calls loginAuth whatever code
                // it reports, so a failed pre-fetch still leads to the auth page.
                JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
                    @Override
                    public void onResult(int code, String message, JSONObject result) {
                        finishPrelogin = true;
                        loginAuth();
                    }
                });
            } else {
                handler.sendEmptyMessage(MSG_PHONE_LOGIN);
            }
        } else {
            handler.sendEmptyMessageDelayed(MSG_CHECK_ONE_KEY, DELAY_CHECK_ONE_KEY);
        }
    }


    private void loginAuth() {
        if (!finishPrelogin) {
            return;
        }

        // The custom UI has to be registered before loginAuth opens the page, otherwise the page
        // would not include the extra buttons and toast.
        setUIConfig();

        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);
        settings.setTimeout(15 * 1000);
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
            }
        });
        JVerificationInterface.loginAuth(false, this, false, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, String operator, JSONObject jsonObject) {

                // On code 6000 the content string is handed to onKeyLogin; one callback routes to
                // phone login and leaves this activity open, the other routes to profile filling
                // with the user info and finishes it. Both callbacks hide the loading dialog and
                // close the auth page, and return null to satisfy the Kotlin function type.
                if (code == 6000) {
                    showLoading();

                    LoginRepoKt.getLoginRepo().onKeyLogin(content, () -> {
                        hideLoading();
                        RouteUtilxKt.forwardLogPhone(mContext);
                        JVerificationInterface.dismissLoginAuthActivity();
                        return null;
                    }, userinfo -> {
                        hideLoading();
                        RouteUtilxKt.forwardFillProfile(mContext, userinfo);
                        JVerificationInterface.dismissLoginAuthActivity();
                        finish();
                        return null;
                    });

                } else if (code == 6002) {
                    // On code 6002 only a nested CM resultCode of 200020 closes the auth page and
                    // this screen; any other value leaves the page open, and a missing CM object
                    // or resultCode is logged instead.
                    try {
                        JSONObject sec = jsonObject.getJSONObject("CM");
                        int resultCode = sec.getInt("resultCode");
                        if (resultCode == 200020) {
                            JVerificationInterface.dismissLoginAuthActivity();
                            finish();
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "[6002] result has no CM resultCode", e);
                    }
                } else {
                    // Every other result code closes the auth page and falls back to the
                    // phone-number login screen.
                    JVerificationInterface.dismissLoginAuthActivity();
                    handler.sendEmptyMessage(MSG_PHONE_LOGIN);
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                Log.e(TAG, "[onEvent2]. [" + cmd + "]message=" + msg);
            }
        });

    }

    private void oneKeyLogin() {
    }

    /**
     * Builds the auth page look: a protocol list, two extra text buttons and a custom hint toast,
     * all handed to the SDK in one JVerifyUIConfig.
     */
    private void setUIConfig() {
        List<PrivacyBean> list = new ArrayList<>();
        list.add(new PrivacyBean("隐私协议", "http://portal.example/portal/page/index?id=73", " "));
        list.add(new PrivacyBean("服务协议", "http://portal.example/portal/page/index?id=75", " "));
        //自定义 其他手机号码登录按钮
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(DpUtil.dp2px(300), DpUtil.dp2px(54));
        // 设置偏移量
        layoutParam.setMargins(0, DpUtil.dp2px(420), 0, 0);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView textView = new TextView(this);
        textView.setText("其他手机号码登录");
        textView.setTextColor(Color.parseColor("#4B6DFF"));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        textView.setBackgroundResource(R.drawable.bg_other_phone_r27);
        textView.setLayoutParams(layoutParam);

        RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(DpUtil.dp2px(120), DpUtil.dp2px(54));
        // 设置偏移量
        layoutParam2.setMargins(0, DpUtil.dp2px(480), 0, 0);
        layoutParam2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParam2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView textView2 = new TextView(this);
        textView2.setText("密码登录");
        textView2.setTextColor(Color.WHITE);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextSize(14);
        textView2.setLayoutParams(layoutParam2);


        // This toast is passed to enableHintToast, so the SDK shows this inflated view with the
        // agreement prompt rather than a default hint.
        LayoutInflater mInflate = LayoutInflater.from(this);
        View customView = mInflate.inflate(com.torlera.common.R.layout.view_toast, null);
        TextView tv_message = (TextView) customView.findViewById(android.R.id.message);
        tv_message.setText("请阅读并同意 [用户协议] 和 [隐私政策] 后继续登录和使用");
        android.widget.Toast toast = new android.widget.Toast(getApplicationContext());
        toast.setView(customView);
        toast.setDuration(android.widget.Toast.LENGTH_SHORT);

        // Y offsets are measured from the title bar's lower edge: logo 50, number 230, slogan 285,
        // login button 340, with the button sized 300x54 to match the custom other-number button.
        JVerifyUIConfig uiConfig = new JVerifyUIConfig
                .Builder()
                .setAuthBGImgPath("bg_one_key_login")     //设置授权界面背景图
                .setNavColor(0xFF0E0E0E) //自定义导航栏背景颜色
                .setVirtualButtonColor(0xFF0E0E0E)
                .setLogoImgPath("icon_one_key_logo") //设置 logo 图片
                .setLogoWidth(125) //设置 logo 宽度
                .setLogoHeight(125) //设置 logo 高度
                .setStatusBarTransparent(true)
                .setPrivacyNameAndUrlBeanList(list)//自定义协议列表
                .setUncheckedImgPath("icx_unchecked") //设置隐私条款未选中时的图片
                .setCheckedImgPath("icx_checked") //设置隐私条款选中时的图片
                .setLogBtnImgPath("rectangle_new_btn_r27") //设置登录按钮背景图片
                .setPrivacyCheckboxSize(20) //自定义隐私协议勾选框的尺寸 单位dp
                .setPrivacyTextSize(16)
                .setSloganTextColor(0xFF999999)
                .setLogoOffsetY(50)
                .setNumFieldOffsetY(230) //设置号码栏相对于标题栏下边缘 y 偏移

                .setLogBtnWidth(300) //设置登录按钮宽度
                .setLogBtnHeight(54) //设置登录按钮高度
                .setLogBtnTextSize(18) //设置登录按钮文本字体大小
                .setPrivacyWithBookTitleMark(true) //设置协议栏是否加书名号（《》），如：《隐私协议》《用户协议》
                .setSloganOffsetY(285) //设置归属地文本相对于标题栏下边缘 y 偏移
                .setSloganTextSize(14)
                .setSloganTextColor(0xFFFFFFFF)
                .setLogBtnOffsetY(340) // 设置登录按钮相 对于标题栏下边缘 y 偏移
                .setNumberSize(36) //设置号码栏字段文字字体大小
                .setNumberColor(0xFFFFFFFF) //设置号码栏文字颜色
                .setAppPrivacyColor(0xFF8D8B8C, 0xFFFFFFFF)
                .setPrivacyState(false) //设置隐私协议界面“单选框”默认的状态，false 表示默认不勾选
                .setPrivacyTextSize(12)
                .setPrivacyMarginL(40)
                .setPrivacyMarginR(40)
                .enableHintToast(true, toast)
                .setNavTransparent(true)
                .addCustomView(textView2, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Request code 7710 means that when the password screen returns,
                        // onActivityResult calls preLogin again to reopen the auth page.
                        Intent intent = new Intent(context, LoginPwdActivity.class);
                        startActivityForResult(intent, 7710);
                    }
                })
                .addCustomView(textView, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Uses the same 7710 code as the password link, so returning from here
                        // also restarts preLogin.
                        Intent intent = new Intent(context, LogPhoneActivity.class);
                        startActivityForResult(intent, 7710);
                    }
                })
                .setPrivacyOffsetY(30)
                .build();
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
    }

    /**
     * 1002 closes this screen only when the result is 0 (Activity.RESULT_CANCELED); 7710 restarts
     * the one-tap flow; 7711, used by the phone-login fallback, closes this screen whatever the
     * result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1002){
            if(resultCode == 0){
                finish();
            }
        }else if (requestCode == 7710) preLogin();
        else if (requestCode == 7711) finish();//跳转到其他页面了，关闭当前页面
    }

    public void sdkInit() {
    }

    public void getLoginToken(int type) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving this activity's window.
        hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If a login call is still in progress when the user returns, the dialog is shown again so
        // the wait stays visible.
        if (mLoginLoading) {
            showLoading();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void showLoading() {
        mLoginLoading = true;
        // The dialog is attached to the current top activity, which may be the SDK's auth page, so
        // it appears above it; this activity is used when there is no usable top activity, and the
        // method stops if this one is finishing too.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null || topActivity.isFinishing()) {
            topActivity = this;
        }
        if (topActivity.isFinishing()) {
            return;
        }
        // Avoids stacking a second dialog while one is already on screen.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog = DialogUitl.loadingDialog(topActivity, WordUtil.getString(R.string.video_pub_ing));
        try {
            // The host window may already be gone by the time the dialog shows, so the failure is
            // logged instead of crashing the login flow.
            mLoadingDialog.show();
        } catch (Exception e) {
            LogUtil.print(LogUtil.LOG_LOGIN, "LEAK WINDOW");
        }
    }

    public void hideLoading() {
        // The flag is cleared even when no dialog exists, so a later onResume will not show one.
        mLoginLoading = false;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CHECK_ONE_KEY:
                loginAuth();
                break;
            case MSG_PHONE_LOGIN:
                Intent intent = new Intent(this, LogPhoneActivity.class);
                // Request code 7711 makes onActivityResult finish this screen once phone login
                // returns.
                startActivityForResult(intent, 7711);
                break;
        }
    }
}
