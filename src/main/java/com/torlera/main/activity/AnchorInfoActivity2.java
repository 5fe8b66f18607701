package com.torlera.main.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlera.common.activity.AbsActivity;
import com.torlera.common.utils.DpUtil;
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
        addEntry(this, R.string.anchor_room_manage, AnchorInfoDetailActivity.class);
        addEntry(this, R.string.anchor_my_prentice, MePrenticeActivity.class);
    }

    /**
     * A row of the screen's entry list that opens the given screen.
     */
    static TextView addEntry(AbsActivity activity, int text, Class<?> target) {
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
