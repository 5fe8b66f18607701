package com.torlera.main.activity;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.utils.RouteUtil;
import com.torlera.im.utils.ImMessageUtil;
import com.torlera.main.R;

/**
 * Settings: change the bound phone number, or sign out (back to the start).
 */
public class SettingActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_entries;
    }

    @Override
    protected void main() {
        setTitle(getString(R.string.setting));
        AnchorInfoActivity2.addEntry(this, R.string.setting_change_phone, PhoneChangeActivity.class);
        AnchorInfoActivity2.addEntry(this, R.string.setting_logout, null).setOnClickListener(v -> {
            CommonAppConfig.getInstance().clearLoginInfo();
            ImMessageUtil.getInstance().logoutImClient();
            RouteUtil.forwardLauncher();
            finish();
        });
    }
}
