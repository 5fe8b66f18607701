/*
 * Shows the home screen's live tab: a two-column grid of live rooms, loaded page by page through a
 * CommonRefreshView, under a header that holds a banner carousel, a hint text, an empty-list tip
 * and a horizontal row of voice rooms. init must run first, because it wires the grid, the header
 * views and the data helper that the other methods depend on. Each page comes from getHot type 1,
 * and processData splits it into the room list, the banner list and the hint. On a successful
 * refresh, onRefreshSuccess shows the banner and fetches the voice row with a separate type 2
 * request. The fields mBannerList and mBannerNeedUpdate carry parse results from processData to
 * showBanner and to banner clicks.
 */
package com.torlera.main.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.WebViewActivity;
import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.custom.CommonRefreshView;
import com.torlera.common.custom.ItemDecoration;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.interfaces.OnItemClickListener;
import com.torlera.common.utils.JSONUtil;
import com.torlera.main.R;
import com.torlera.main.activity.LiveVoiceRoomListActivity;
import com.torlera.main.activity.NewUserSignActivity;
import com.torlera.main.adapter.MainHomeLiveAdapter;
import com.torlera.main.adapter.MainVoiceRoomAdapter;
import com.torlera.main.bean.BannerBean;
import com.torlera.main.http.MainHttpUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MainHomeLiveViewHolder extends AbsMainHomeChildViewHolder implements OnItemClickListener<LiveBean>, View.OnClickListener {

    /**
     * Gap in dp passed to the grid's item decoration, used for both spacing arguments.
     */
    private static final float LIST_SPACING_DP = 10;
    private CommonRefreshView mRefreshView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private MainHomeLiveAdapter mAdapter;
    /**
     * Page number of the request in flight, stored by loadData so that processData can tell a
     * first page (1) from a later one.
     */
    private int mCurrentPage = 1;
    /**
     * Set by processData from the size of the last page and read back by the refresh view through
     * hasNextPage.
     */
    private boolean mHasNextPage = true;
    private View mLiveEmptyTip;
    /**
     * A full page's size, taken from the refresh view's item count and set to 50 when that is zero
     * or less.
     */
    private int mPageSize;
    private TextView TvGoLive;
    private String hint;

    private Banner mBanner;
    /**
     * True when the latest response's banners differ from the previous ones, so showBanner calls
     * update only on a real change.
     */
    private boolean mBannerNeedUpdate;
    private List<BannerBean> mBannerList;
    private RecyclerView mRecyclerViewVoice;
    private MainVoiceRoomAdapter mVoiceAdapter;

    public MainHomeLiveViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_live;
    }

    @Override
    public void init() {
        mRefreshView = findViewById(R.id.refreshView);
        // Removes the refresh view's own empty layout, since an empty first page is signalled by
        // mLiveEmptyTip inside the header instead.
        mRefreshView.clearEmptyLayoutView();
        mSmartRefreshLayout = mRefreshView.findViewById(com.torlera.common.R.id.refreshLayout);
        mSmartRefreshLayout.autoRefresh();
        mPageSize = mRefreshView.getItemCount();
        if (mPageSize <= 0) {
            mPageSize = 50;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
        // Positions the adapter marks as full-span (such as header rows) take both of the 2
        // columns, and every room card takes one.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.isFullSpanPosition(position)) {
                    return 2;
                }
                return 1;
            }
        });
        mRefreshView.setLayoutManager(layoutManager);
        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, LIST_SPACING_DP, LIST_SPACING_DP);
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        mRefreshView.setItemDecoration(itemDecoration);
        mAdapter = new MainHomeLiveAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mRefreshView.setRecyclerViewAdapter(mAdapter);
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelperAdvance<LiveBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                // Records the page number so that processData, which gets only the raw response,
                // knows which page it is parsing.
                mCurrentPage = p;
                MainHttpUtil.getHot(p, 1, callback);
            }

            @Override
            public List<LiveBean> processData(String[] info) {
                try {
                    // The response's first info string is a JSON object with "hint", "slide"
                    // (banners) and "list" (rooms).
                    JSONObject obj = JSONUtil.parseObject(info[0]);
                    hint = obj.getString("hint");
                    String bannerListStr = JSONUtil.getStringOrNull(obj, "slide");
                    List<BannerBean> bannerList = JSONUtil.parseArray(bannerListStr, BannerBean.class);
                    // The comparison runs before mBannerList is replaced, so it sees the old and
                    // new lists side by side.
                    mBannerNeedUpdate = needUpdateBannerList(mBannerList, bannerList);
                    mBannerList = bannerList;
                    List<LiveBean> list = JSONUtil.parseArray(JSONUtil.getStringOrNull(obj, "list"), LiveBean.class);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // A full page means more may follow, e.g. with a page size of 50, 50 rooms
                    // keep paging open and 30 end it.
                    mHasNextPage = list.size() >= mPageSize;
                    // Only the first page decides the empty tip, so a short later page never shows
                    // it over rooms already listed.
                    if (mCurrentPage == 1) {
                        if (list.isEmpty()) {
                            if (mLiveEmptyTip != null && mLiveEmptyTip.getVisibility() != View.VISIBLE) {
                                mLiveEmptyTip.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (mLiveEmptyTip != null && mLiveEmptyTip.getVisibility() != View.GONE) {
                                mLiveEmptyTip.setVisibility(View.GONE);
                            }
                        }
                    }
                    TvGoLive.setText(hint);
                    return list;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return new ArrayList<>();
            }

            @Override
            public RefreshAdapter<LiveBean> getAdapter() {
                return null;
            }

            @Override
            public boolean hasNextPage() {
                return mHasNextPage;
            }

            @Override
            public void onRefreshSuccess(List<LiveBean> list, int count) {
                // Banners are shown only after a successful refresh, once processData has stored
                // the new list and the update flag.
                showBanner();
                // the voice row: the voice rooms now live (getHot type 2, as the "more" list)
                MainHttpUtil.getHot(1, 2, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // The voice row is replaced only on code 0 with a non-empty info array; a
                        // failed call leaves the previous rooms.
                        if (code == 0 && info.length > 0) {
                            mVoiceAdapter.refreshData(JSONUtil.parseArray(JSONUtil.getStringOrNull(JSONUtil.parseObject(info[0]), "list"), LiveBean.class));
                        }
                    }
                });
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
        // The header is created by the adapter, so its views are looked up here, after the adapter
        // exists.
        View headView = mAdapter.getHeadView();
        mLiveEmptyTip = headView.findViewById(R.id.live_empty_tip);
        TvGoLive = headView.findViewById(R.id.tv_go_live);
        mRecyclerViewVoice = headView.findViewById(R.id.recyclerView_voice);
        mRecyclerViewVoice.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // The voice row gets only a horizontal gap of 7 and draws no divider.
        ItemDecoration voiceItemDecoration = new ItemDecoration(mContext, 0, 7, 0);
        voiceItemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        mRecyclerViewVoice.addItemDecoration(voiceItemDecoration);
        mVoiceAdapter = new MainVoiceRoomAdapter(mContext);
        mVoiceAdapter.setOnItemClickListener(this);
        mRecyclerViewVoice.setAdapter(mVoiceAdapter);



        mBanner = mAdapter.getBannerView().findViewById(R.id.banner);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner is given BannerBean objects rather than URLs, so each item is cast
                // back to read its image URL.
                BannerBean bannerBean = (BannerBean) path;
                ImgLoader.display(mContext, bannerBean.getImageUrl(), imageView);
            }
        });
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Reads mBannerList at click time, so the click always matches the most recently
                // parsed banners.
                handleBannerClick(mBannerList, position);
            }
        });
        headView.findViewById(R.id.btn_more_recom).setOnClickListener(this);
    }


    /**
     * Shows both the banner's container and the banner itself when there is at least one banner,
     * and hides both otherwise, so an empty "slide" collapses the whole header block.
     */
    private void showBanner() {
        if (mBanner == null) {
            return;
        }
        View bannerView = mAdapter.getBannerView();
        if (mBannerList != null && mBannerList.size() > 0) {
            if (bannerView.getVisibility() != View.VISIBLE) {
                bannerView.setVisibility(View.VISIBLE);
            }
            if (mBanner.getVisibility() != View.VISIBLE) {
                mBanner.setVisibility(View.VISIBLE);
            }
            if (mBannerNeedUpdate) {
                mBanner.update(mBannerList);
            }
        } else {
            if (bannerView.getVisibility() != View.GONE) {
                bannerView.setVisibility(View.GONE);
            }
            if (mBanner.getVisibility() != View.GONE) {
                mBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignores clicks in base-function mode and out-of-range positions, a null bean or an empty
     * link. The trimmed link "newcomer_registration" opens the sign-up screen, and any other link
     * opens in the web view.
     */
    private void handleBannerClick(List<BannerBean> bannerList, int position) {
        if (CommonAppConfig.getInstance().isBaseFunctionMode()) {
            return;
        }
        if (!(bannerList != null && position >= 0 && position < bannerList.size())) {
            return;
        }
        BannerBean bean = bannerList.get(position);
        if (bean == null) {
            return;
        }
        String link = bean.getLink();
        if (TextUtils.isEmpty(link)) {
            return;
        }
        if ("newcomer_registration".equals(link.trim())) {
            mContext.startActivity(new Intent(mContext, NewUserSignActivity.class));
            return;
        }
        WebViewActivity.forward(mContext, link);
    }


    /**
     * Returns true when the new list has banners and differs from the old one in size or in any
     * position compared with isEqual. A null or empty new list returns false, e.g. old 3 and new 4
     * gives true, and two identical lists of 3 give false.
     */
    private boolean needUpdateBannerList(List<BannerBean> oldList, List<BannerBean> newList) {
        if (newList == null || newList.isEmpty()) {
            return false;
        }
        if (oldList == null || oldList.size() != newList.size()) {
            return true;
        }
        int count = oldList.size();
        for (int i = 0; i < count; i++) {
            BannerBean oldBean = oldList.get(i);
            BannerBean newBean = newList.get(i);
            // A null old entry counts as changed, so the banner is rebuilt.
            if (oldBean == null || !oldBean.isEqual(newBean)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onItemClick(LiveBean bean, int position) {
        // In base-function mode taps on rooms are ignored; otherwise both the grid and the voice
        // row open the room through watchLive, with source "liveHome".
        if (CommonAppConfig.getInstance().isBaseFunctionMode()) {
            return;
        }
        watchLive(bean, "liveHome", position);
    }

    @Override
    public void loadData() {
        // Starts the first load only while mBannerList is still null, so once a response has set a
        // banner list, later calls do nothing.
        if (mRefreshView != null && mBannerList == null) {
            mRefreshView.initData();
        }
    }

    @Override
    public void release() {
        // Cancels pending requests under the "getHot" tag, which covers the room page and the
        // voice row.
        MainHttpUtil.cancel("getHot");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public void onClick(View view) {
        // Like the other click handlers, the "more" button does nothing in base-function mode.
        if (CommonAppConfig.getInstance().isBaseFunctionMode()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.btn_more_recom) {
            LiveVoiceRoomListActivity.forward(mContext);
        }

    }
}
