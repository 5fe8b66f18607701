/*
 * Password sign-in screen: it collects a phone number and password, refuses to proceed until the
 * agreement checkbox is ticked, then sends the credentials through MainHttpUtil.login with a fixed
 * "86" area code. On a code-0 response carrying data, it stores the uid, token and IM user
 * signature, starts the IM login and fetches base user info. It opens MainActivity only when that
 * info arrives non-null and the activity is not finishing. One loading dialog built in onCreate is
 * shown before the request and dismissed on each failure path here or in the info callback.
 */
package com.torlera.commonx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.WebViewActivity;
import com.torlera.common.bean.RichUserBean;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.SpUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.utils.WordUtil;
import com.torlera.commonx.R;
import com.torlera.im.utils.ImMessageUtil;
import com.torlera.main.activity.MainActivity;
import com.torlera.main.http.MainHttpUtil;

public class LoginPwdActivity extends CommonActivity {

    private EditText inputPhoneNum;
    private EditText inputPwd;
    private ImageView clearTextBtn;
    private ImageView clearTextBtn2;
    //关闭触发密码显示
    private ImageView ivEye;
    private TextView sendCodeBtn;
    /**
     * Records whether the password is currently shown as plain text; the eye click flips it and
     * passes the old value as isHidePassword, so a true flag leads to masking again.
     */
    private boolean isHidePasswordA = false;

    private ImageView ivCheck;
    private TextView readPolicy;

    /**
     * Kept in step with ivCheck's selected state by its click handler; starts false, so the box
     * must be ticked on every visit before login() runs.
     */
    private boolean isAgree;

    /**
     * Shared by the login request and the follow-up user-info fetch, so it stays visible across
     * both calls.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_login_pwd);
        setHeadTitle("密码登录");
        inputPhoneNum = findViewById(R.id.input_phone_num);
        inputPwd = findViewById(R.id.input_pwd);
        clearTextBtn = findViewById(R.id.clear_text_btn);
        clearTextBtn2 = findViewById(R.id.clear_text_btn2);
        ivEye = findViewById(R.id.iv_eye);
        sendCodeBtn = findViewById(R.id.send_code_btn);
        ivCheck = findViewById(R.id.iv_check);
        readPolicy = findViewById(R.id.read_policy);
        // LinkMovementMethod is what routes taps to the ClickableSpans from getPrivacy; the
        // transparent highlight stops a colored block from flashing over the tapped link.
        readPolicy.setText(getPrivacy());
        readPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        readPolicy.setHighlightColor(Color.TRANSPARENT);
        mDialog = DialogUitl.loadingDialog(mContext);
        clearTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPhoneNum.setText("");
            }
        });

        clearTextBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPwd.setText("");
            }
        });

        ivEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first tap sees false, sets it true and shows plain text with the
                // icon selected; the second tap restores the mask and deselects the icon.
                if (isHidePasswordA) {
                    isHidePasswordA = false;
                    setHidePassword(LoginPwdActivity.this, inputPwd, ivEye, true);
                } else {
                    isHidePasswordA = true;
                    setHidePassword(LoginPwdActivity.this, inputPwd, ivEye, false);
                }
            }
        });
        sendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's selected state drives the checkbox drawable and isAgree drives
                // login(); both are set together here so they never disagree.
                if (ivCheck.isSelected()) {
                    isAgree = false;
                    ivCheck.setSelected(false);
                } else {
                    isAgree = true;
                    ivCheck.setSelected(true);
                }
            }
        });
    }


    /**
     * Builds the agreement text by finding each policy title inside the string resource and
     * turning that range into a link that opens its page in WebViewActivity; a title not found in
     * the text is left as plain text.
     */
    private SpannableString getPrivacy() {
        String str = WordUtil.getString(R.string.read_policy_auto);
        String str2 = WordUtil.getString(R.string.login_tip_003);
        final SpannableString spannableString = new SpannableString(str);
        SpannableString spannableString2 = new SpannableString(str2);
        JSONArray msgList = new JSONArray();
        JSONObject msg0 = new JSONObject();
        msg0.put("title", WordUtil.getString(R.string.login_tip_004));
        msg0.put("url", "http://portal.example/portal/page/index?id=73");
        JSONObject msg1 = new JSONObject();
        msg1.put("title", WordUtil.getString(R.string.login_tip_005));
        msg1.put("url", "http://portal.example/portal/page/index?id=75");
        msgList.add(msg0);
        msgList.add(msg1);
        for (int j = 0; j < msgList.size(); j++) {
            final JSONObject msgItem = msgList.getJSONObject(j);
            String title = msgItem.getString("title");
            // Each span captures its own final msgItem, so each link opens the page for its own
            // title; links are drawn blue with no underline.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xFF3399EE);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    WebViewActivity.forward(LoginPwdActivity.this, msgItem.getString("url"));
                }
            };
            // indexOf matches only the first occurrence; for example a title of length 6 found at
            // index 7 is spanned over characters 7 to 13.
            int index = str.indexOf(title);
            if (index >= 0) {
                spannableString.setSpan(clickableSpan, index,
                        index + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index = str2.indexOf(title);
            if (index >= 0) {
                spannableString2.setSpan(clickableSpan, index,
                        index + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }


    private void login() {
        if (!isAgree) {
            ToastUtil.show("请点击下方用户协议和隐私政策");
            return;
        }
        // Both fields are trimmed, so a password made only of spaces counts as empty and is
        // rejected below.
        String phoneNum = inputPhoneNum.getText().toString().trim();
        String pwd = inputPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(com.torlera.main.R.string.login_input_pwd);
            inputPwd.requestFocus();
            return;
        }
        if (mDialog != null) {
            mDialog.show();
        }
        // The area code is always sent as "86"; the phone number goes as typed after trimming.
        MainHttpUtil.login(phoneNum, pwd, "86", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // A success code with no info entry ends quietly: the dialog closes and no
                    // message is shown.
                    if (info.length > 0) {
                        JSONObject obj = JSONUtil.parseObject(info[0]);
                        String uid = JSONUtil.getStringOrNull(obj, "id");
                        String token = JSONUtil.getStringOrNull(obj, "token");
                        SpUtil.getInstance().setStringValue("txImUserSign", JSONUtil.getStringOrNull(obj, "usersign"));
                        Log.d("Login", getClass().getName());
                        // Login state is saved before IM login starts and before user info is
                        // requested; the dialog stays up until getBaseUserInfo's callback runs.
                        CommonAppConfig.getInstance().setLoginInfo(uid,token,true);

                        ImMessageUtil.getInstance().startLoginAfterSignIn();
                        getBaseUserInfo();
                    } else if (mDialog != null) {
                        mDialog.dismiss();
                    }
                } else {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    // A non-zero code shows the server's own message text to the user.
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onError() {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
    }


    /**
     * 获取用户信息
     */
    private void getBaseUserInfo() {
        // Closes the dialog only if it is still showing, then navigates only when a user bean came
        // back and this screen is not finishing; this activity itself is not finished here.
        MainHttpUtil.getBaseInfo(new CommonCallback<RichUserBean>() {
            @Override
            public void callback(RichUserBean bean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if (bean != null && !isFinishing()) {
                    Intent intent = new Intent(LoginPwdActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * isHidePassword true masks the text and deselects the icon, false shows plain text and
     * selects it; work is posted to the UI thread, and a null activity or view makes the call do
     * nothing.
     */
    public static void setHidePassword(final Activity activity, final EditText editText, final ImageView imageView, final boolean isHidePassword) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (editText != null && imageView != null) {
                    if (isHidePassword) {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        imageView.setSelected(false);
                    } else {
                        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        imageView.setSelected(true);
                    }
                }
            }
        });
    }

}
