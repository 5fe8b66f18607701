/*
 * Shows the user's wallet. loadData sends three separate requests, and their callbacks fill in the
 * balance, the income figures, the sharing figures and the inviting agent's card. Clicks on the
 * action views go to other screens or open a share popup. Values set by the callbacks, agentId in
 * particular, are read later by onClick, so the agent card does nothing until the agent request
 * has succeeded. The paging hooks from the base class return empty values.
 */
package com.torlera.main.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.RouteUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.views.AvatarView;
import com.torlera.common.widget.ShareDialog;
import com.torlera.main.R;
import com.torlera.main.bean.IncomeBean;
import com.torlera.main.http.MainHttpUtil;

public class MainWalletViewHolder extends AbsMainHomeActiveViewHolder implements View .OnClickListener {

    private TextView tvWalletBalance, tvMonthsIncome, tvTotalIncome, tvWhoISharingWith, tvSharingRevenueIncome, tvName, tvDesc;
    private AvatarView avatar;
    private LinearLayout clWhoInviteMe;
    private TextView tvDiamondExchange, tvWithdraw, tvSharingRevenueIncomeCheck, tvWhoISharingWithCheck, tvBillDetails, tvInviteFriends;
    /**
     * Set only when the agent request returns an agent; while it is null or empty, clicks on the
     * invite card are ignored.
     */
    private String agentId;
    /**
     * Label derived from the agent's sex code, used only to build the description line.
     */
    private String sex;

    public MainWalletViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_my_wallet_new;
    }

    @Override
    public void init() {
        // Binds the layout's views and registers this holder as the click listener for the seven
        // clickable views that onClick tells apart by id.
        tvWalletBalance = findViewById(R.id.tv_wallet_balance);
        tvMonthsIncome = findViewById(R.id.tv_months_income);
        tvTotalIncome = findViewById(R.id.tv_total_income);
        tvWhoISharingWith = findViewById(R.id.tv_who_i_sharing_with);
        tvSharingRevenueIncome = findViewById(R.id.tv_sharing_revenue_income);
        tvName = findViewById(R.id.tv_name);
        avatar = findViewById(R.id.avatar);
        tvDesc = findViewById(R.id.tv_desc);
        clWhoInviteMe = findViewById(R.id.cl_who_invite_me);
        tvDiamondExchange = findViewById(R.id.tv_diamond_exchange);
        tvWithdraw = findViewById(R.id.tv_withdraw);
        tvSharingRevenueIncomeCheck = findViewById(R.id.tv_sharing_revenue_income_check);
        tvWhoISharingWithCheck = findViewById(R.id.tv_who_i_sharing_with_check);
        tvBillDetails = findViewById(R.id.tv_bill_details);
        tvInviteFriends = findViewById(R.id.tv_invite_friends);
        clWhoInviteMe.setOnClickListener(this);
        tvDiamondExchange.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);
        tvSharingRevenueIncomeCheck.setOnClickListener(this);
        tvWhoISharingWithCheck.setOnClickListener(this);
        tvBillDetails.setOnClickListener(this);
        tvInviteFriends.setOnClickListener(this);
    }

    /**
     * The three requests do not wait on each other, so the views may fill in any order; each
     * callback writes a different set of views.
     */
    private void getVotesIncome() {
        MainHttpUtil.getVotesIncome(1, new HttpCallback() {
            @Override
            public void onSuccess(final int code, final String msg, final String[] infos) {
                if (code == 0) {
                    // The first info string is parsed into a JSON object and then mapped onto
                    // IncomeBean.
                    IncomeBean incomeBean = JSONUtil.parseObject(JSONUtil.parseObject(infos[0]), IncomeBean.class);
                    tvWalletBalance.setText(incomeBean.getVotes());
                    // An empty monthly figure is shown as 0.00 instead of blank; the balance above
                    // has no such fallback.
                    if (TextUtils.isEmpty(incomeBean.getMonthVotes())){
                        tvMonthsIncome.setText("0.00");
                    }else {
                        tvMonthsIncome.setText(incomeBean.getMonthVotes());
                    }
                    if (TextUtils.isEmpty(incomeBean.getVotestotal())){
                        tvTotalIncome.setText("0.00");
                    }else {
                        tvTotalIncome.setText(incomeBean.getVotestotal());
                    }
                    // Appending an empty string turns the numeric count into text, so 3 becomes
                    // "3".
                    tvWhoISharingWith.setText(incomeBean.getCountAll() + "");
                }
                // The server message is shown for every response, not only when the code is 0.
                ToastUtil.show(msg);
            }
        });

        // Type 2 of the same request supplies only the sharing revenue total.
        MainHttpUtil.getVotesIncome(2, new HttpCallback() {
            @Override
            public void onSuccess(final int code, final String msg, final String[] infos) {
                if (code == 0) {
                    IncomeBean incomeBean = JSONUtil.parseObject(JSONUtil.parseObject(infos[0]), IncomeBean.class);
                    tvSharingRevenueIncome.setText(incomeBean.getInvite_all());
                }
            }
        });
        MainHttpUtil.getAgentIndex(new HttpCallback() {
            @Override
            public void onSuccess(final int code, final String msg, final String[] infos) {
                // A non-zero code gives a null bean, so the agent card keeps whatever it showed
                // before.
                IncomeBean bean = code == 0 ? JSONUtil.parseObject(JSONUtil.parseObject(infos[0]), IncomeBean.class) : null;
                if (bean != null && bean.getAgent() != null) {
                    tvName.setText(bean.getAgent().getUserNickname());
                    // Code 2 maps to the female label; every other value maps to male.
                    if ( bean.getAgent().getSex() == 2) {
                        sex = "女";
                    } else {
                        sex = "男";
                    }
                    // For sex 2, age 25 and a city, this builds "女 | 25岁 | city".
                    tvDesc.setText(sex + " | " + bean.getAgent().getServerAge() + "岁" + " | " + bean.getAgent().getCity());
                    agentId = bean.getAgent().getId()+"";
                    avatar.setData(bean.getAgent().getAvatar(),null);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks that canClick rejects are dropped before any routing.
        if (!canClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.cl_who_invite_me){
            if (!TextUtils.isEmpty(agentId)) {
                RouteUtil.forwardUserHome(mContext, agentId);
            }

        } else if (i == R.id.tv_diamond_exchange) {
            RouteUtil.forwardExchangeDiamond(mContext);

        } else if (i == R.id.tv_withdraw) {
            RouteUtil.forwardWithdraw(mContext);

        } else if (i == R.id.tv_sharing_revenue_income_check) {
            // The total is passed on as the text the view currently shows, which is its initial
            // text if the request has not returned yet.
            RouteUtil.forwardGuestNewList(mContext, tvSharingRevenueIncome.getText().toString());

        } else if (i == R.id.tv_who_i_sharing_with_check) {
            RouteUtil.forwardGuestPeopleNewList(mContext, tvWhoISharingWith.getText().toString());

        } else if (i == R.id.tv_bill_details) {
            RouteUtil.forwardBillDetail(mContext, "KEY_INCOME_DETAIL");

        } else if (i == R.id.tv_invite_friends) {

            // The context is cast to Activity, so this holder needs an Activity context whenever
            // the invite view can be clicked.
            ShareDialog shareDialog = new ShareDialog((Activity) mContext);
            new XPopup.Builder(mContext).asCustom(shareDialog).show();

        }
    }

    @Override
    public void loadData() {
        // Each call sends all three requests again.
        getVotesIncome();
    }

    @Override
    protected int getPageCount() {
        // Returning zero pages and no titles means the base class has no tabs, which is why
        // loadPageData does nothing.
        return 0;
    }

    @Override
    protected String[] getTitles() {
        return new String[0];
    }

    @Override
    protected void loadPageData(int position) {

    }
}
