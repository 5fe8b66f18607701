/*
 * Builds the settings screen from rows that addEntry appends to the shared entry-list layout. One
 * row opens the phone-change screen and the other signs the user out. Sign-out clears the stored
 * login, logs out of messaging, opens the launcher and finishes this screen.
 */
package com.torlera.main.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.RouteUtil;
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
        addEntry(this, R.string.setting_change_phone, PhoneChangeActivity.class);
        // A null target leaves the row without a click handler, so the sign-out listener set here
        // is the row's only one.
        addEntry(this, R.string.setting_logout, null).setOnClickListener(v -> {
            CommonAppConfig.getInstance().clearLoginInfo();
            MainActivity.logoutIM();
            RouteUtil.forwardLauncher();
            // The launcher is opened before finish, so the app still has a screen when this one is
            // removed.
            finish();
        });
    }

    /**
     * A row of the screen's entry list that opens the given screen.
     */
    static TextView addEntry(AbsActivity activity, int text, Class<?> target) {
        // Rows go into the view with id container in call order, so any layout using this must
        // have that id, as activity_main_entries does for VideoSetActivity too. Text is 15 sp (the
        // setTextSize default unit), and padding is 16 dp converted to pixels on every side.
        TextView entry = new TextView(activity);
        entry.setText(text);
        entry.setTextSize(15);
        int padding = DpUtil.dp2px(16);
        entry.setPadding(padding, padding, padding, padding);
        if (target != null) {
            entry.setOnClickListener(v -> activity.startActivity(new Intent(activity, target)));
        }
        ((ViewGroup) activity.findViewById(R.id.container)).addView(entry);
        return entry;
    }
}
