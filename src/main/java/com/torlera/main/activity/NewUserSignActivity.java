/*
 * Shows the new-user sign-in panel and lets the user claim a day's reward or make up a missed day.
 * main wires the buttons and asks loadInfo to fetch the panel. bindPanel stores the panel in
 * mPanel, hands its days to the grid adapter and enables each button only when findDay finds a
 * matching day. A button click looks up the earliest matching day and opens a confirm dialog,
 * whose listener calls claim. After a successful claim, the panel returned in the response is
 * rebound, or the panel is reloaded if the response has none.
 */
package com.torlera.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.ClickUtil;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.main.R;
import com.torlera.main.adapter.NewUserSignAdapter;
import com.torlera.main.bean.NewUserSignDay;
import com.torlera.main.bean.NewUserSignPanel;
import com.torlera.main.dialog.NewUserSignClaimDialog;
import com.torlera.main.http.MainHttpUtil;

public class NewUserSignActivity extends AbsActivity implements View.OnClickListener {

    private TextView mBtnMakeup;
    private TextView mBtnClaim;
    private NewUserSignAdapter mAdapter;
    private NewUserSignPanel mPanel;
    /**
     * Set before a claim request is sent and cleared in onFinish, so a second confirmation while a
     * request is pending is dropped.
     */
    private boolean mClaiming;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_user_sign;
    }

    @Override
    protected void main() {
        findViewById(R.id.close_btn).setOnClickListener(this);
        mBtnMakeup = findViewById(R.id.btn_makeup);
        mBtnClaim = findViewById(R.id.btn_claim);
        mBtnMakeup.setOnClickListener(this);
        mBtnClaim.setOnClickListener(this);
        GridLayout gridLayout = findViewById(R.id.sign_grid);

        mAdapter = new NewUserSignAdapter(mContext, gridLayout);
        loadInfo();
    }

    private void loadInfo() {
        MainHttpUtil.getNewUserSignInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The response can arrive after the screen has closed, so views are left untouched
                // in that case.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // A load counts as successful only with code 0 and a non-empty first info element;
                // otherwise the server message is shown, or a default text if it is empty.
                if (code == 0 && info != null && info.length != 0 && !TextUtils.isEmpty(info[0])) {
                    NewUserSignPanel panel = JSONUtil.parseObject(info[0], NewUserSignPanel.class);
                    if (panel == null) {
                        ToastUtil.show("加载失败");
                        return;
                    }
                    bindPanel(panel);
                } else {
                    ToastUtil.show(TextUtils.isEmpty(msg) ? "加载失败" : msg);
                }
            }
        });
    }

    private void bindPanel(NewUserSignPanel panel) {
        if (panel == null || isFinishing() || isDestroyed()) {
            return;
        }
        // A null value becomes empty and is trimmed, so only a value that is exactly "0" after
        // trimming closes the screen; any other value, including a missing one, shows the panel.
        String eligible = panel.getEligible() == null ? "" : panel.getEligible().trim();
        if ("0".equals(eligible)) {
            String reason = panel.getReason();
            ToastUtil.show(TextUtils.isEmpty(reason) ? "暂不可参与" : reason);
            finish();
            return;
        }
        // mPanel must be assigned before the findDay calls below, because findDay reads the days
        // from mPanel rather than from the argument.
        mPanel = panel;
        mAdapter.setDays(panel.getDays());
        // Make-up needs both a day in make-up state and the panel's remaining make-up allowance.
        setActionEnabled(mBtnMakeup, findDay("makeup") != null && panel.hasMakeupRemain());
        setActionEnabled(mBtnClaim, findDay("claimable") != null);
    }

    private void setActionEnabled(TextView textView, boolean enabled) {
        textView.setEnabled(enabled);
        textView.setBackgroundResource(enabled ? R.drawable.bg_sign_btn : R.drawable.bg_sign_btn_disabled);
    }

    // Picks the day with the lowest day number that matches the given status
    private NewUserSignDay findDay(String status) {
        // Before the first successful bind there is no panel, so this returns null and the button
        // handlers do nothing.
        if (mPanel == null || mPanel.getDays() == null) {
            return null;
        }
        NewUserSignDay target = null;
        for (int i = 0; i < mPanel.getDays().size(); i++) {
            NewUserSignDay day = mPanel.getDays().get(i);
            if (day == null || !matchStatus(day, status)) {
                continue;
            }
            // Strict less-than keeps the earlier list entry on ties. For matching days "3" then
            // "1", "1" replaces "3". Days whose number cannot be parsed rank last but are still
            // picked if they are the only match.
            if (target == null || dayNo(day) < dayNo(target)) {
                target = day;
            }
        }
        return target;
    }

    private boolean matchStatus(NewUserSignDay day, String status) {
        if ("claimable".equals(status)) {
            return day.isClaimable();
        } else if ("makeup".equals(status)) {
            return day.isMakeup();
        }
        // Any status other than the two known ones matches no day.
        return false;
    }

    private int dayNo(NewUserSignDay day) {
        try {
            // A null or non-numeric day_no throws here and is mapped to Integer.MAX_VALUE.
            return Integer.parseInt(day.getDay_no().trim());
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }

    private void claim(NewUserSignDay day) {
        // A day without a number cannot be sent, and an in-flight claim blocks new ones.
        if (day == null || TextUtils.isEmpty(day.getDay_no()) || mClaiming) {
            return;
        }
        mClaiming = true;
        MainHttpUtil.claimNewUserSign(day.getDay_no(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // On a non-zero code the panel and buttons keep their current state.
                if (code != 0) {
                    ToastUtil.show(TextUtils.isEmpty(msg) ? "领取失败" : msg);
                    return;
                }
                ToastUtil.show(TextUtils.isEmpty(msg) ? "领取成功" : msg);
                // Rebinding from the claim response saves a second request; loadInfo is the
                // fallback when no usable panel comes back.
                NewUserSignPanel panel = panelFromClaim(info);
                if (panel != null) {
                    bindPanel(panel);
                } else {
                    loadInfo();
                }
            }

            @Override
            public boolean isUseLoginInvalid() {
                return false;
            }

            @Override
            public void onFinish() {
                // Releases the guard set in claim so the next confirmation can send a request.
                mClaiming = false;
            }
        });
    }

    private NewUserSignPanel panelFromClaim(String[] info) {
        if (info == null || info.length == 0 || TextUtils.isEmpty(info[0])) {
            return null;
        }
        JSONObject obj = JSONUtil.parseObject(info[0]);
        if (obj == null) {
            return null;
        }
        // The claim response is expected to be an object with a "panel" entry; a panel that is
        // missing or has no days yields null.
        JSONObject panelJson = obj.getJSONObject("panel");
        if (panelJson == null || panelJson.isEmpty()) {
            return null;
        }
        NewUserSignPanel panel = JSONUtil.parseObject(panelJson.toJSONString(), NewUserSignPanel.class);
        if (panel == null || panel.getDays() == null || panel.getDays().isEmpty()) {
            return null;
        }
        return panel;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtil.canClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.close_btn) {
            finish();
        } else if (viewId == R.id.btn_makeup) {
            // The day is looked up at click time from the current mPanel, so it reflects the last
            // bind.
            showClaimDialog(findDay("makeup"));
        } else if (viewId == R.id.btn_claim) {
            showClaimDialog(findDay("claimable"));
        }
    }

    private void showClaimDialog(NewUserSignDay day) {
        // The tag lookup keeps a second dialog from stacking on one already showing.
        if (day == null || getSupportFragmentManager().findFragmentByTag("NewUserSignClaimDialog") != null) {
            return;
        }
        NewUserSignClaimDialog dialog = NewUserSignClaimDialog.newInstance(
            day.rewardIcon(),
            day.rewardDialogText(),
            day.dayRewardText()
        );
        // The lambda captures the day chosen when the dialog opened, so that day is claimed even
        // if the panel is rebound meanwhile.
        dialog.setOnClaimListener(() -> claim(day));
        dialog.safeShow(getSupportFragmentManager(), "NewUserSignClaimDialog");
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests by name so their callbacks do not run against a destroyed
        // screen.
        MainHttpUtil.cancel("NewuserSignin.getInfo");
        MainHttpUtil.cancel("NewuserSignin.claim");
        super.onDestroy();
    }
}
