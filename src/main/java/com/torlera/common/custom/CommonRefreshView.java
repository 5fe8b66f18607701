package com.torlera.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.torlera.common.R;
import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that loads its pages from the server through a DataHelper: pull down (or initData) loads
 * page 1 again, scrolling to the end loads the next page while there is one. A page is the last one when the
 * helper says so (DataHelperAdvance), or when it is shorter than the item count set, or empty.
 * "暂无数据" shows while the first page is empty.
 */
public class CommonRefreshView extends FrameLayout {

    /** What the list tells its helper, whatever the answer's form. */
    public interface ListHelper<T> {
        /** The list's adapter; null uses the one given to setRecyclerViewAdapter. */
        RefreshAdapter<T> getAdapter();

        void onRefreshSuccess(List<T> list, int listCount);

        void onRefreshFailure();

        void onLoadMoreSuccess(List<T> loadItemList, int loadItemCount);

        void onLoadMoreFailure();
    }

    public interface DataHelper<T> extends ListHelper<T> {
        void loadData(int p, HttpCallback callback);

        List<T> processData(String[] info);
    }

    /** A helper that knows itself whether another page follows. */
    public abstract static class DataHelperAdvance<T> implements DataHelper<T> {
        public abstract boolean hasNextPage();
    }

    protected final SwipeRefreshLayout mSwipeRefreshLayout;
    protected final RecyclerView mRecyclerView;
    private TextView mEmptyView;
    private RefreshAdapter mAdapter;
    private DataHelper mDataHelper;
    private int mItemCount;
    protected int mPage;
    private boolean mLoadMoreEnable = true;
    private boolean mHasNextPage;
    protected boolean mLoading;

    public CommonRefreshView(Context context) {
        this(context, null);
    }

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.addView(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(() -> load(true));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && mLoadMoreEnable && mHasNextPage && !mLoading && !recyclerView.canScrollVertically(1)) {
                    load(false);
                }
            }
        });
        addView(mSwipeRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyView = new TextView(context);
        mEmptyView.setText("暂无数据");
        mEmptyView.setVisibility(GONE);
        addView(mEmptyView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public void setRecyclerViewAdapter(RefreshAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setDataHelper(DataHelper dataHelper) {
        mDataHelper = dataHelper;
    }

    /** The size of a full page: a shorter page is the last one (0: only an empty page is). */
    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    public int getItemCount() {
        return mItemCount;
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void setRefreshEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    /** Shows no empty tip at all (the page shows its own). */
    public void clearEmptyLayoutView() {
        removeView(mEmptyView);
        mEmptyView = null;
    }

    /** Loads page 1 again. */
    public void initData() {
        load(true);
    }

    protected ListHelper helper() {
        return mDataHelper;
    }

    protected void load(boolean refresh) {
        if (mDataHelper == null) {
            finish(refresh);
            return;
        }
        int p = refresh ? 1 : mPage + 1;
        mLoading = true;
        mDataHelper.loadData(p, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    onPage(refresh, p, mDataHelper.processData(info));
                } else {
                    ToastUtil.show(msg);
                    onFailure(refresh);
                }
            }

            @Override
            public void onError() {
                onFailure(refresh);
            }

            @Override
            public void onFinish() {
                finish(refresh);
            }
        });
    }

    private RefreshAdapter adapter() {
        ListHelper helper = helper();
        RefreshAdapter adapter = helper == null ? null : helper.getAdapter();
        if (adapter != null && adapter != mAdapter) {
            setRecyclerViewAdapter(adapter);
        }
        return mAdapter;
    }

    @SuppressWarnings("unchecked")
    protected void onPage(boolean refresh, int p, List list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        ListHelper helper = helper();
        RefreshAdapter adapter = adapter();
        mPage = p;
        if (refresh) {
            if (adapter != null) {
                adapter.refreshData(list);
            }
            if (mEmptyView != null) {
                mEmptyView.setVisibility(list.isEmpty() ? VISIBLE : GONE);
            }
            helper.onRefreshSuccess(list, list.size());
        } else {
            if (adapter != null && !list.isEmpty()) {
                adapter.insertList(list);
            }
            helper.onLoadMoreSuccess(list, list.size());
        }
        boolean hasNext = helper instanceof DataHelperAdvance ? ((DataHelperAdvance) helper).hasNextPage()
                : helper instanceof RichRefreshView.DataHelperAdvance ? ((RichRefreshView.DataHelperAdvance) helper).hasNextPage()
                : !list.isEmpty() && (mItemCount <= 0 || list.size() >= mItemCount);
        mHasNextPage = hasNext;
    }

    protected void onFailure(boolean refresh) {
        ListHelper helper = helper();
        if (refresh) {
            helper.onRefreshFailure();
        } else {
            helper.onLoadMoreFailure();
        }
    }

    protected void finish(boolean refresh) {
        mLoading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
