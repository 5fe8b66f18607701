/*
 * Switches teenager mode with a four-digit password saved through SpUtil under KEY_PASSWORD, while
 * the on/off flag itself lives in CommonAppConfig. main wires the confirm button, and showState
 * renders the current state. confirm validates the input, then either saves a new password and
 * turns the mode on, or checks the saved one and turns it off. It calls showState again after
 * either change.
 */
package com.torlera.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.bean.ConfigBean;
import com.torlera.common.utils.SpUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.main.R;

/**
 * Teenager mode: turned on with a 4-digit password, and off only with the same password.
 */
public class TeenagerActivity extends AbsActivity {

    private static final String KEY_PASSWORD = "teenagerPassword";

    private EditText mPassword;
    private TextView mButton;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, TeenagerActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teenager;
    }

    @Override
    protected void main() {
        setTitle(getString(R.string.teenager_mode));
        ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
        ((TextView) findViewById(R.id.tip)).setText(configBean == null ? null : configBean.getTeenager_des());
        mPassword = findViewById(R.id.password);
        mButton = findViewById(R.id.btn_confirm);
        mButton.setOnClickListener(v -> confirm());
        showState();
    }

    private void showState() {
        boolean on = CommonAppConfig.getInstance().isTeenagerType();
        ((TextView) findViewById(R.id.state)).setText(on ? R.string.teenager_on : R.string.teenager_off);
        mButton.setText(on ? R.string.teenager_close : R.string.teenager_open);
        // The field is cleared after every state change, so a password typed to switch on is not
        // left in place for switching off.
        mPassword.setText("");
    }

    private void confirm() {
        String password = mPassword.getText().toString().trim();
        // The input is trimmed first, so " 1234 " passes, while "123" or "12a4" only show the hint
        // and change nothing.
        if (password.length() != 4 || !TextUtils.isDigitsOnly(password)) {
            ToastUtil.show(R.string.teenager_password_hint);
            return;
        }
        CommonAppConfig config = CommonAppConfig.getInstance();
        if (config.isTeenagerType()) {
            // A mismatch leaves the mode on and keeps the typed text for correction.
            if (!password.equals(SpUtil.getInstance().getStringValue(KEY_PASSWORD))) {
                ToastUtil.show(R.string.teenager_password_wrong);
                return;
            }
            config.setTeenagerType(false);
        } else {
            // Turning on overwrites any earlier saved password, so only the latest one can turn
            // the mode off.
            SpUtil.getInstance().setStringValue(KEY_PASSWORD, password);
            config.setTeenagerType(true);
        }
        showState();
    }
}
