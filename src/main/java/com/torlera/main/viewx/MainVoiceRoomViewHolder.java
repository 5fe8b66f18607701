/*
 * Shows a two-column grid of live rooms inside a CommonRefreshView, fetched page by page from
 * MainHttpUtil.getHot using the type given at construction. init wires up the refresh view, grid
 * layout, spacing, adapter and a data helper. The helper's loadData issues the request, and
 * processData turns each response into LiveBean items. The public loadData starts this flow
 * through the refresh view's initData, so init must have run first. Tapping a room opens it
 * through watchLive unless the app is in base function mode, and release cancels the getHot
 * request when the holder is destroyed.
 */
package com.torlera.main.viewx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.custom.CommonRefreshView;
import com.torlera.common.custom.ItemDecoration;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.interfaces.OnItemClickListener;
import com.torlera.common.utils.JSONUtil;
import com.torlera.main.R;
import com.torlera.main.activity.LiveVoiceRoomListActivity;
import com.torlera.main.adapter.MainVoiceRoomAdapter;
import com.torlera.main.http.MainHttpUtil;
import com.torlera.main.views.AbsMainHomeChildViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain 推荐直播房间的ViewHolder
 */
public class MainVoiceRoomViewHolder extends AbsMainHomeChildViewHolder
        implements OnItemClickListener<LiveBean>, View.OnClickListener {

    private SmartRefreshLayout mSmartRefreshLayout;
    private CommonRefreshView mRefreshView;

    private MainVoiceRoomAdapter mAdapter;
    /**
     * Type code passed unchanged with every getHot request, so one holder class can serve several
     * room lists.
     */
    private int mType;
    /**
     * Passed as both spacing arguments of ItemDecoration below.
     */
    private static final float LIST_SPACING_DP = 10f;

    public MainVoiceRoomViewHolder(Context context, ViewGroup parentView, int type) {
        super(context, parentView);
        mType = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_live;
    }

    @Override
    public void init() {
        mRefreshView = findViewById(R.id.refreshView);
        mRefreshView.clearEmptyLayoutView();
        // Looked up inside the refresh view with the common module's id, not from this holder's
        // own layout.
        mSmartRefreshLayout = mRefreshView.findViewById(com.torlera.common.R.id.refreshLayout);
        mSmartRefreshLayout.autoRefresh();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);

        mRefreshView.setLayoutManager(gridLayoutManager);
        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, LIST_SPACING_DP, LIST_SPACING_DP);
        // Items are only offset to make the gaps; no divider is drawn.
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        mRefreshView.setItemDecoration(itemDecoration);

        mAdapter = new MainVoiceRoomAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mRefreshView.setRecyclerViewAdapter(mAdapter);
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveBean>() {

            @Override
            public RefreshAdapter<LiveBean> getAdapter() {
                return null;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // Forwards the refresh view's paging value p, and the same mType goes with every
                // page.
                MainHttpUtil.getHot(p,mType, callback);
            }

            @Override
            public List<LiveBean> processData(String[] info) {
                try {
                    // Expects info[0] to be a JSON object with a "list" array; for example,
                    // {"list":[...]} yields one LiveBean per array element.
                    List<LiveBean> list = JSONUtil.parseArray(JSONUtil.getStringOrNull(JSONUtil.parseObject(info[0]), "list"), LiveBean.class);
                    // A missing "list" parses to null and is replaced by an empty list, so the
                    // refresh view never receives null.
                    return list == null ? new ArrayList<LiveBean>() : list;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Malformed JSON, or an empty info array that throws on index 0, ends here,
                    // and the page counts as empty instead of crashing.
                    return new ArrayList<>();
                }
            }

            @Override
            public void onRefreshSuccess(List<LiveBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<LiveBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });

    }


    @Override
    public void onItemClick(LiveBean bean, int position) {
        // In base function mode, room taps are ignored.
        if (CommonAppConfig.getInstance().isBaseFunctionMode()) {
            return;
        }
        // "liveHome" is the source label handed to watchLive together with the tapped position.
        watchLive(bean, "liveHome", position);
    }

    @Override
    public void loadData() {
        // Guards calls made before init has created the refresh view; such calls do nothing.
        if (mRefreshView != null) {
            mRefreshView.initData();
        }
    }

    @Override
    public void release() {
        // Asks MainHttpUtil to cancel requests tagged "getHot", the same call the data helper
        // issues.
        MainHttpUtil.cancel("getHot");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass cleanup; release can also be called on its own.
        release();
    }


    @Override
    public void onClick(View v) {
        if (CommonAppConfig.getInstance().isBaseFunctionMode()) {
            return;
        }
        // Only the more-recommendations button is handled; clicks from any other view do nothing.
        if (v.getId() == R.id.btn_more_recom) {
            LiveVoiceRoomListActivity.forward(mContext);
        }
    }
}
