/*
 * Shows the signed-in user's disciples in a two-column paged list and lets the user open a
 * disciple's live room or a stats dialog. CommonRefreshView drives the loading: it asks the
 * DataHelper for the adapter, fetches each page through MainHttpUtil.getDiscipleList, and turns
 * the response into PrenticeDetailBean rows. The adapter reports taps back to onItemClick. A tap
 * with position -11 goes to CheckLivePresenter, and any other tap opens a bottom dialog. main()
 * creates the presenter before the list loads, so item taps can always reach it.
 */
package com.torlera.main.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.custom.CommonRefreshView;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.interfaces.OnItemClickListener;
import com.torlera.common.utils.ClickUtil;
import com.torlera.common.utils.DialogUtils;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.views.AvatarView;
import com.torlera.main.R;
import com.torlera.main.adapter.PrenticeDetailAdapter;
import com.torlera.main.bean.PrenticeDetailBean;
import com.torlera.main.http.MainHttpUtil;
import com.torlera.main.presenter.CheckLivePresenter;

import java.util.List;

/**
 * 我的徒弟列表
 */
public class MePrenticeActivity extends AbsActivity implements View.OnClickListener, OnItemClickListener<PrenticeDetailBean> {

    /**
     * Its clicks go to onClick, which closes the screen.
     */
    private ImageView close_btn;
    protected CommonRefreshView mRefreshView;
    protected PrenticeDetailAdapter mAdapter; // 列表适配器

    // 用于进入徒弟的直播间
    private CheckLivePresenter livePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_prentice;
    }

    /**
     * Calls super.main() first, then binds the close button and presenter, and last starts the
     * list via initView.
     */
    @Override
    protected void main() {
        super.main();
        close_btn = findViewById(R.id.close_btn);
        close_btn.setOnClickListener(this);
        livePresenter = new CheckLivePresenter(mContext);

        initView();
    }

    private void initView() {
        // 初始化徒弟列表
        mRefreshView = findViewById(R.id.refreshView);
        // Uses two vertical columns, so disciples appear as a grid rather than a single list.
        mRefreshView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<PrenticeDetailBean>() {
            @Override
            public RefreshAdapter<PrenticeDetailBean> getAdapter() {
                // Builds the adapter once and reuses it for every refresh and page load. The
                // activity receives its item taps.
                if (mAdapter == null) {
                    mAdapter = new PrenticeDetailAdapter(MePrenticeActivity.this);
                    mAdapter.setOnItemClickListener(MePrenticeActivity.this);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // p is the page value supplied by the refresh view. The callback returns the raw
                // response to it.
                MainHttpUtil.getDiscipleList(p, callback);
            }

            @Override
            public List<PrenticeDetailBean> processData(String[] info) {
                // Reads only info[0], which must be a JSON object holding a "list" array of
                // disciple records. If parsing gives null, null goes back to the refresh view.
                JSONObject obj = JSONUtil.parseObject(info[0]);
                if (obj != null) {
                    return JSONUtil.parseArray(JSONUtil.getStringOrNull(obj, "list"), PrenticeDetailBean.class);
                }
                return null;
            }

            // Refresh and load-more results need no work here beyond what the refresh view does.
            @Override
            public void onRefreshSuccess(List<PrenticeDetailBean> list, int listCount) {
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<PrenticeDetailBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });

        // Starts the first page load once the helper is in place.
        mRefreshView.initData();

    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickUtil.canClick rejects are dropped before any action runs.
        if (!ClickUtil.canClick()) {
            return;
        }
        if (view.getId() == R.id.close_btn) {
            finish();
        }
    }

    @Override
    public void onItemClick(PrenticeDetailBean bean, int position) {
        // The adapter uses position -11 for the watch-live control instead of a row index. Every
        // other position opens the detail dialog.
        if (position == -11) { // 观看直播
            // Any exception from watchLive is caught, and the tap then has no further effect.
            try {
                livePresenter.watchLive(bean.getLiving());
            } catch (Exception e) {
            }
        } else { // 点击查看
            showDetail(bean);
        }

    }

    private void showDetail(PrenticeDetailBean item) {
        // The view is inflated with no parent and shown first. The fields below are then filled
        // through the same view references.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_prentice_detail, null);
        DialogUtils.showBottomDialog(this, dialogView);

        TextView tv_name = dialogView.findViewById(R.id.tv_name);
        tv_name.setText(item.getUser_nickname());

        TextView tv_id = dialogView.findViewById(R.id.tv_id);
        tv_id.setText("ID: " + item.getUid());

        TextView tv_1 = dialogView.findViewById(R.id.tv_1);
        tv_1.setText(item.getMonth_income());

        TextView tv_2 = dialogView.findViewById(R.id.tv_2);
        tv_2.setText(item.getToday_income());

        TextView tv_3 = dialogView.findViewById(R.id.tv_3);
        // Appending "" turns the value into a String. A bare int would make setText look up a
        // string resource id.
        tv_3.setText(item.getToday_sessions() + "");

        TextView tv_4 = dialogView.findViewById(R.id.tv_4);
        tv_4.setText(item.getToday_live_minutes() + "");

        TextView tv_5 = dialogView.findViewById(R.id.tv_5);
        tv_5.setText(item.getMonth_sessions() + "");

        TextView tv_6 = dialogView.findViewById(R.id.tv_6);
        tv_6.setText(item.getMonth_live_minutes() + "");

        TextView tv_7 = dialogView.findViewById(R.id.tv_7);
        tv_7.setText(item.getDisciple_count() + "");

        TextView tv_8 = dialogView.findViewById(R.id.tv_8);
        tv_8.setText(item.getMonth_new_disciples() + "");

        TextView tv_status = dialogView.findViewById(R.id.tv_status);
        tv_status.setText("账号状态: " + item.getAccount_status());

        TextView tv_time = dialogView.findViewById(R.id.tv_time);
        // Keeps only the text before the first space. For example, "day time" shows as "day". When
        // the value is empty, the text set in the layout stays.
        if (!TextUtils.isEmpty(item.getLast_login_time())) {
            tv_time.setText("上次登录: " + item.getLast_login_time().split(" ")[0]);
        }

        TextView tv_time2 = dialogView.findViewById(R.id.tv_time2);
        tv_time2.setText("注册时间: " + item.getRegister_time());

        AvatarView avatar = dialogView.findViewById(R.id.avatar);
        // Passes an empty second argument.
        avatar.setData(item.getAvatar(), "");

        TextView tv_chat = dialogView.findViewById(R.id.tv_chat);

    }

}
