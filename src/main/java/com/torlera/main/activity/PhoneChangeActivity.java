/*
 * Lets the user move their account to a new phone number by verifying both the old and the new
 * number with SMS codes. Each code button has its own request callback and its own handler-driven
 * 60-second countdown, which disables the button and updates its label once a second. The submit
 * button is enabled only while all four fields are non-empty. registerClick routes clicks for the
 * three buttons by view id. Submitting calls changeMobile, and on success the user is logged out
 * locally and sent to the login-invalid route. onDestroy stops both countdowns by clearing pending
 * messages and nulling the handlers that the countdown code checks.
 */
package com.torlera.main.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.RouteUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.utils.UmengUtil;
import com.torlera.common.utils.WordUtil;
import com.torlera.im.utils.ImMessageUtil;
import com.torlera.main.R;
import com.torlera.main.http.MainHttpUtil;

public class PhoneChangeActivity extends AbsActivity {

    private TextView mBtnCode;
    private EditText mEditPhone;
    private EditText mEditCode;
    private EditText mEditPhoneNew;
    private EditText mEditCode2;
    private TextView mBtnCode2;
    private View mBtnRegister;
    /**
     * Button labels loaded in main; the "again" texts get a seconds suffix such as "(42s)" during
     * a countdown.
     */
    private String mGetCode;
    private String mGetCodeAgain;
    private String mGetCode2;
    private String mGetCodeAgain2;
    private Handler mHandler;
    private Handler mHandler2;
    /**
     * Seconds left in the old-phone countdown; it is reset to TOTAL when the countdown ends, so
     * the next request starts again from 60.
     */
    private int mCount = 60;
    private int mCount2 = 60;
    private static final int TOTAL = 60;
    private static final int TOTAL2 = 60;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_change;
    }

    @Override
    protected void main() {
        setTitle("换绑手机号码");
        getIntent();
        mEditPhone = findViewById(R.id.edit_phone);
        mEditCode = findViewById(R.id.edit_code);
        mEditCode2 = findViewById(R.id.edit_code2);
        mEditPhoneNew = findViewById(R.id.edit_phone_new);
        mBtnCode = findViewById(R.id.btn_code);
        mBtnCode2 = findViewById(R.id.btn_code2);
        mBtnRegister = findViewById(R.id.btn_register);
        mGetCode = WordUtil.getString(R.string.reg_get_code);
        mGetCodeAgain = WordUtil.getString(R.string.reg_get_code_again);
        mGetCode2 = WordUtil.getString(R.string.reg_get_code);
        mGetCodeAgain2 = WordUtil.getString(R.string.reg_get_code_again);
        // The old-phone field has its own watcher, but it does the same as the shared one below:
        // every edit recomputes whether submit is enabled.
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // One watcher instance is shared by the remaining three fields, since it only re-reads all
        // fields.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mEditCode.addTextChangedListener(textWatcher);
        mEditCode2.addTextChangedListener(textWatcher);
        mEditPhoneNew.addTextChangedListener(textWatcher);
        // Each message first decrements, then either reschedules itself one second later or ends
        // the countdown. The first message, sent at once, turns 60 into 59 and shows "59s"; the
        // message that brings it to 0 restores the label, resets the count and re-enables the
        // button.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mCount--;
                if (mCount > 0) {
                    mBtnCode.setText(mGetCodeAgain + "(" + mCount + "s)");
                    // Once onDestroy has nulled the handler, the countdown stops rescheduling.
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    mBtnCode.setText(mGetCode);
                    mCount = TOTAL;
                    if (mBtnCode != null) {
                        mBtnCode.setEnabled(true);
                    }
                }
            }
        };

        // Same countdown as above, driving the new-phone code button with its own counter.
        mHandler2 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mCount2--;
                if (mCount2 > 0) {
                    mBtnCode2.setText(mGetCodeAgain2 + "(" + mCount2 + "s)");
                    if (mHandler2 != null) {
                        mHandler2.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    mBtnCode2.setText(mGetCode2);
                    mCount2 = TOTAL2;
                    if (mBtnCode2 != null) {
                        mBtnCode2.setEnabled(true);
                    }
                }
            }
        };
    }

    private void changeEnable() {
        String phone = mEditPhone.getText().toString();
        String code = mEditCode.getText().toString();

        String phone2 = mEditPhoneNew.getText().toString();
        String code2 = mEditCode2.getText().toString();

        // Only emptiness is checked, without trimming, so spaces alone enable the button; register
        // trims and validates again.
        mBtnRegister.setEnabled(!TextUtils.isEmpty(phone)
            && !TextUtils.isEmpty(code)
            && !TextUtils.isEmpty(phone2)
            && !TextUtils.isEmpty(code2));
    }

    /**
     * On success the button is disabled and the countdown starts right away. The server message is
     * shown only if it contains the string "123456", so other success messages stay silent. Any
     * failure shows the message.
     */
    private HttpCallback mGetCodeCallback = new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
            if (code == 0) {
                mBtnCode.setEnabled(false);
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(0);
                }
                if (!TextUtils.isEmpty(msg)) {
                    if (msg.contains("123456")) {
                        ToastUtil.show(msg);
                    }
                }
            } else {
                ToastUtil.show(msg);
            }
        }
    };

    /**
     * Same handling as the old-phone callback, but for the new-phone button and its countdown.
     */
    private HttpCallback mGetCodeCallback2 = new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
            if (code == 0) {
                mBtnCode2.setEnabled(false);
                if (mHandler2 != null) {
                    mHandler2.sendEmptyMessage(0);
                }
                if (!TextUtils.isEmpty(msg)) {
                    if (msg.contains("123456")) {
                        ToastUtil.show(msg);
                    }
                }
            } else {
                ToastUtil.show(msg);
            }
        }
    };

    public void registerClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_code) {
            getCode();
        } else if (id == R.id.btn_code2) {
            getCode2();
        } else if (id == R.id.btn_register) {
            register();
        }
    }

    /**
     * An empty number keeps focus on the phone field and sends nothing; otherwise focus moves to
     * the code field before the request goes out.
     */
    private void getCode() {
        String phone = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入您的旧手机号码");
            mEditPhone.requestFocus();
            return;
        } else {
            mEditCode.requestFocus();
        }
        MainHttpUtil.getJGCode(phone, mGetCodeCallback);
    }

    private void getCode2() {
        String phone = mEditPhoneNew.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入您的新手机号码");
            mEditPhoneNew.requestFocus();
            return;
        } else {
            mEditCode2.requestFocus();
        }
        MainHttpUtil.getJGCode(phone, mGetCodeCallback2);
    }

    /**
     * Fields are checked in a fixed order (old phone, new phone, old code, new code), and the
     * first empty one gets focus and a toast.
     */
    private void register() {
        String phone = mEditPhone.getText().toString().trim();
        String phone2 = mEditPhoneNew.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入您的旧手机号码");
            mEditPhone.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(phone2)) {
            ToastUtil.show("请输入您的新手机号码");
            mEditPhoneNew.requestFocus();
            return;
        }

        String code = mEditCode.getText().toString().trim();
        String code2 = mEditCode2.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入旧手机验证码");
            mEditCode.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(code2)) {
            ToastUtil.show("请输入新手机验证码");
            mEditCode2.requestFocus();
            return;
        }
        MainHttpUtil.changeMobile(phone, code, phone2, code2, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {

                // After a successful change the session is ended: local login info, the IM client
                // and the analytics user are all logged out before routing to the login-invalid
                // screen.
                if (code == 0) {
                    //换绑成功后，退出登录
                    CommonAppConfig.getInstance().clearLoginInfo();
                    ImMessageUtil.getInstance().logoutImClient();
                    UmengUtil.userLogout();
                    RouteUtil.forwardLoginInvalid("");
                }
                // The server message is shown for both success and failure codes.
                ToastUtil.show(msg);
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing pending messages stops a running countdown. Setting the field to null makes the
        // handleMessage checks skip any rescheduling.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mHandler2 != null) {
            mHandler2.removeCallbacksAndMessages(null);
            mHandler2 = null;
        }
        super.onDestroy();
    }
}
