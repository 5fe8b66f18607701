/*
 * Loads report reasons from the server, adds one radio button per reason, and on submit sends the
 * chosen reason, plus any extra text, as a report on the uid extra. mReasons holds the names in
 * button order, and each button id is its index plus one, which lets the submit handler map the
 * checked button back to a reason.
 */
package com.torlera.common.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.torlera.common.R;
import com.torlera.common.http.CommonHttpUtilX;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports a user ("uid"): pick a reason from the server's list, optionally add words, submit.
 */
public class LiveReportActivity extends AbsActivity {
    private final List<String> mReasons = new ArrayList<>();

    public static void forward(Context context, String uid) {
        context.startActivity(new Intent(context, LiveReportActivity.class).putExtra("uid", uid));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_report;
    }

    @Override
    protected void main() {
        String toUid = getIntent().getStringExtra("uid");
        RadioGroup reasons = findViewById(R.id.report_reasons);
        EditText content = findViewById(R.id.report_content);
        CommonHttpUtilX.getLiveReportList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code adds no buttons, so any submit only shows the choose-reason
                // toast.
                if (code != 0) {
                    return;
                }
                // info may be one JSON array string or one JSON object string per reason; each
                // element must have a name.
                JSONArray array = info.length == 1 && info[0].startsWith("[") ? JSON.parseArray(info[0]) : null;
                if (array == null) {
                    array = new JSONArray();
                    for (String s : info) {
                        array.add(JSON.parseObject(s));
                    }
                }
                for (int i = 0; i < array.size(); i++) {
                    mReasons.add(array.getJSONObject(i).getString("name"));
                    RadioButton button = new RadioButton(mContext);
                    // Ids start at 1, so with nothing checked the group's -1 becomes -2 below and
                    // fails the check.
                    button.setId(i + 1);
                    button.setText(mReasons.get(i));
                    reasons.addView(button);
                }
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            int checked = reasons.getCheckedRadioButtonId() - 1;
            if (checked < 0) {
                ToastUtil.show(R.string.report_choose_reason);
                return;
            }
            String text = content.getText().toString().trim();
            // E.g. reason Spam with text " ads " sends "Spam ads"; blank text sends just Spam.
            String report = TextUtils.isEmpty(text) ? mReasons.get(checked) : mReasons.get(checked) + " " + text;
            CommonHttpUtilX.setReport(toUid, report, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    ToastUtil.show(msg);
                    // Only a zero code closes the screen; otherwise the server message shows and
                    // the user can retry.
                    if (code == 0) {
                        finish();
                    }
                }
            });
        });
    }
}
