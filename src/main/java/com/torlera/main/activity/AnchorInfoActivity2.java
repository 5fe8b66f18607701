package com.torlera.main.activity;

import com.torlera.common.activity.AbsActivity;
import com.torlera.main.R;

/**
 * The anchor's own corner of the Mine tab: room management by room type, and the apprentices.
 */
public class AnchorInfoActivity2 extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_entries;
    }

    @Override
    protected void main() {
        setTitle(getString(R.string.anchor_center));
        SettingActivity.addEntry(this, R.string.anchor_room_manage, AnchorInfoDetailActivity.class);
        SettingActivity.addEntry(this, R.string.anchor_my_prentice, MePrenticeActivity.class);
    }
}
