/*
 * Shows the user's per-minute price for paid video calls as one row in the shared entry layout,
 * loaded from the server by loadPrice. Tapping the row hands loadPrice to
 * ExclusiveCallPrice.chooseThen as the follow-up step, so the row is refreshed from the server.
 */
package com.torlera.main.activity;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.im.http.ImHttpUtil;
import com.torlera.im.utils.ExclusiveCallPrice;
import com.torlera.main.R;

/**
 * Video settings: the price per minute of the user's paid video calls, and changing it.
 */
public class VideoSetActivity extends AbsActivity {

    private TextView mPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_entries;
    }

    @Override
    protected void main() {
        setTitle(getString(R.string.video_setting));
        mPrice = SettingActivity.addEntry(this, R.string.video_call_price, null);
        mPrice.setOnClickListener(v -> ExclusiveCallPrice.chooseThen(this, this::loadPrice));
        loadPrice();
    }

    private void loadPrice() {
        ImHttpUtil.getExclusiveRoomPrice(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The row is updated only when the code is zero and at least one info entry
                // exists, and the price is read from the first entry. Otherwise the row keeps its
                // previous text.
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSONUtil.parseObject(info[0]);
                    mPrice.setText(getString(R.string.video_call_price_value, JSONUtil.getIntOrNull(obj, "price")));
                }
            }
        });
    }
}
