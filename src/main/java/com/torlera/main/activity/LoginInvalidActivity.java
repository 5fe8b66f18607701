/*
 * Full-screen notice for a lost login. On start it clears the stored login and signs out of IM,
 * then shows either the tip passed in the intent or a default text. Both the button and Back go to
 * the login screen and close this page.
 */
package com.torlera.main.activity;

import android.text.TextUtils;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.utils.RouteUtil;
import com.torlera.main.databinding.ActivityLoginInvalidBinding;

/**
 * Shown when the server no longer accepts the login (RouteUtil.forwardLoginInvalid): signs the
 * user out, says why, and goes on to login.
 */
public class LoginInvalidActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        // Returns -1 as the layout id; main sets the content view itself from the inflated
        // binding.
        return -1;
    }

    @Override
    protected void main() {
        ActivityLoginInvalidBinding binding = ActivityLoginInvalidBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        CommonAppConfig.getInstance().clearLoginInfo();
        MainActivity.logoutIM();
        String tip = getIntent().getStringExtra("tip");
        binding.title.setText("登录失效");
        binding.content.setText(TextUtils.isEmpty(tip) ? "登录状态已失效，请重新登录" : tip);
        binding.btnConfirm.setText("重新登录");
        binding.btnConfirm.setOnClickListener(v -> toLogin());
    }

    @Override
    public void onBackPressed() {
        toLogin();
    }

    private void toLogin() {
        RouteUtil.forward(this, RouteUtil.LOGIN);
        finish();
    }
}
