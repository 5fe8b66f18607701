package com.torlera.common.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.R;
import com.torlera.common.http.CommonHttpUtilX;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.ToastUtil;

/**
 * Reports a user (extra "toUid"): one of the server's report reasons, with words of one's own,
 * sent to the server; the screen closes once the report is taken.
 */
public class LiveReportActivity extends AbsActivity {
    private String mToUid;
    private RadioGroup mReasons;

    public static void forward(Context context, String toUid) {
        Intent intent = new Intent(context, LiveReportActivity.class).putExtra("toUid", toUid);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_report;
    }

    @Override
    protected void main() {
        mToUid = getIntent().getStringExtra("toUid");
        ((TextView) findViewById(R.id.report_head)).setText("请选择举报原因");
        mReasons = findViewById(R.id.report_reasons);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        CommonHttpUtilX.getLiveReportList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info == null) {
                    ToastUtil.show(msg);
                    return;
                }
                for (String item : info) {
                    JSONObject obj = JSONUtil.parseObject(item);
                    RadioButton reason = new RadioButton(mContext);
                    reason.setText(JSONUtil.getStringOrNull(obj, "name"));
                    mReasons.addView(reason);
                }
            }
        });
    }

    private void submit() {
        RadioButton checked = findViewById(mReasons.getCheckedRadioButtonId());
        if (checked == null) {
            ToastUtil.show("请选择举报原因");
            return;
        }
        String words = ((EditText) findViewById(R.id.report_content)).getText().toString().trim();
        String content = TextUtils.isEmpty(words) ? checked.getText().toString() : checked.getText() + " " + words;
        CommonHttpUtilX.setReport(mToUid, content, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                ToastUtil.show(msg);
                if (code == 0) {
                    finish();
                }
            }
        });
    }
}
