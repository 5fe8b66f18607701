/*
 * Wraps a SmartRefreshLayout, a RecyclerView and an empty view inflated from view_refresh into one
 * paged list. A pull gesture or initData asks the DataHelper for page 1, and a downward scroll
 * that reaches the bottom asks for the page after mPage. Each request carries a PageCallback
 * holding its page number. On success the callback converts the info array through processData,
 * replaces or appends the adapter's items, tells the helper, and decides through hasNextPage
 * whether more pages may load. mLoading and mNoMoreData are shared by the scroll listener and the
 * callbacks, and they gate further load-more requests.
 */
package com.torlera.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torlera.common.R;
import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.http.HttpCallback;

import java.util.List;

/**
 * A paged list: pull to refresh (page 1) and load more when scrolled to the end (the next page)
 * through a DataHelper that loads a page with the server's HttpCallback and turns its info into
 * items. An empty first page shows the empty view.
 */
public class CommonRefreshView extends FrameLayout {

    /**
     * The helper supplies the adapter, performs the request, and converts its info into items. The
     * on* methods run after the adapter has already been updated.
     */
    public interface DataHelper<T> {
        RefreshAdapter<T> getAdapter();

        /**
         * p is 1 for a refresh and mPage + 1 for load more. The callback must reach the request,
         * because only it clears mLoading; otherwise load more stays blocked.
         */
        void loadData(int p, HttpCallback callback);

        List<T> processData(String[] info);

        void onRefreshSuccess(List<T> list, int listCount);

        void onRefreshFailure();

        void onLoadMoreSuccess(List<T> loadItemList, int loadItemCount);

        void onLoadMoreFailure();
    }

    /** A DataHelper that tells itself whether another page follows. */
    public abstract static class DataHelperAdvance<T> implements DataHelper<T> {
        /**
         * The default of true keeps load more firing at each bottom scroll; subclasses override it
         * to stop.
         */
        public boolean hasNextPage() {
            return true;
        }
    }

    private final SmartRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final View mEmptyView;
    private DataHelper mDataHelper;
    private RefreshAdapter mAdapter;
    private RecyclerView.ItemDecoration mItemDecoration;
    /**
     * This is the last page that loaded successfully. It changes only in onSuccess, so a failed
     * next page is asked for again with the same number.
     */
    private int mPage = 1;
    /** The page size: a page shorter than this is the last one (0: paging ends on an empty page). */
    private int mItemCount;
    private boolean mLoadMoreEnable = true;
    /**
     * Blocks repeated load-more calls while one request is running. refresh does not check it.
     */
    private boolean mLoading;
    private boolean mNoMoreData;

    public CommonRefreshView(Context context) {
        this(context, null);
    }

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_refresh, this, true);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mEmptyView = findViewById(R.id.no_data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRefreshLayout.setOnRefreshListener(layout -> refresh());
        mRefreshLayout.setEnableLoadMore(false); // the next page loads on scrolling to the end
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means the list moved downward, and canScrollVertically(1) is false only
                // at the bottom, so scrolling up at the end loads nothing.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setDataHelper(DataHelper dataHelper) {
        mDataHelper = dataHelper;
    }

    public void setRecyclerViewAdapter(RefreshAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (mItemDecoration != null) {
            mRecyclerView.removeItemDecoration(mItemDecoration);
        }
        mItemDecoration = itemDecoration;
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public void setRefreshEnable(boolean enable) {
        mRefreshLayout.setEnableRefresh(enable);
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public int getItemCount() {
        return mItemCount;
    }

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    /** Hides the empty view for good: a list whose owner shows its own empty tip. */
    public void clearEmptyLayoutView() {
        mEmptyView.setVisibility(GONE);
        // After this, mEmptyView has no parent, so the visibility step in onSuccess is skipped
        // from then on.
        removeView(mEmptyView);
    }

    /** Loads the first page. */
    public void initData() {
        refresh();
    }

    /**
     * Takes the helper's adapter the first time a result arrives if none was set. It also
     * reattaches mAdapter if something else replaced the RecyclerView's adapter.
     */
    private RefreshAdapter adapter() {
        if (mAdapter == null && mDataHelper != null) {
            RefreshAdapter adapter = mDataHelper.getAdapter();
            if (adapter != null) {
                setRecyclerViewAdapter(adapter);
            }
        }
        if (mAdapter != null && mRecyclerView.getAdapter() != mAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }
        return mAdapter;
    }

    private void refresh() {
        if (mDataHelper == null) {
            mRefreshLayout.finishRefresh();
            return;
        }
        mLoading = true;
        // The page number is fixed inside the callback, so a response updates the page it was
        // requested for.
        mDataHelper.loadData(1, new PageCallback(1));
    }

    private void loadMore() {
        // Any one of these conditions stops the request, so toggling setLoadMoreEnable takes
        // effect at the next scroll to the bottom.
        if (mDataHelper == null || !mLoadMoreEnable || mLoading || mNoMoreData) {
            return;
        }
        mLoading = true;
        mDataHelper.loadData(mPage + 1, new PageCallback(mPage + 1));
    }

    protected boolean hasNextPage(List list) {
        if (mDataHelper instanceof DataHelperAdvance) {
            return ((DataHelperAdvance) mDataHelper).hasNextPage();
        }
        // For example, with mItemCount 20, a page of 20 allows another and a page of 12 ends
        // paging. With mItemCount 0, any non-empty page allows another and only an empty page ends
        // it.
        return list.size() > 0 && list.size() >= mItemCount;
    }

    private class PageCallback extends HttpCallback {
        private final int mLoadPage;

        PageCallback(int page) {
            mLoadPage = page;
        }

        @Override
        public void onSuccess(int code, String msg, String[] info) {
            mLoading = false;
            // A non-zero code or missing info goes down the same path as a failed request.
            if (code != 0 || info == null) {
                onError();
                return;
            }
            List list = mDataHelper.processData(info);
            if (list == null) {
                // A null result becomes an empty list so the empty view and hasNextPage still
                // work.
                list = new java.util.ArrayList();
            }
            RefreshAdapter adapter = adapter();
            // Set before the helper callbacks run, so they see the new page number.
            mPage = mLoadPage;
            if (mLoadPage == 1) {
                if (adapter != null) {
                    adapter.refreshData(list);
                }
                // Only shown when the first page is empty and clearEmptyLayoutView has not run.
                if (mEmptyView.getParent() != null) {
                    mEmptyView.setVisibility(list.isEmpty() ? VISIBLE : GONE);
                }
                mRefreshLayout.finishRefresh();
                mDataHelper.onRefreshSuccess(list, list.size());
            } else {
                if (adapter != null) {
                    adapter.insertList(list);
                }
                mDataHelper.onLoadMoreSuccess(list, list.size());
            }
            // Recomputed after every successful page, so a refresh that returns a full page lets
            // load more run again.
            mNoMoreData = !hasNextPage(list);
        }

        @Override
        public void onError() {
            // Clearing this lets the next scroll to the bottom retry; mPage is left unchanged.
            mLoading = false;
            if (mLoadPage == 1) {
                mRefreshLayout.finishRefresh();
                mDataHelper.onRefreshFailure();
            } else {
                mDataHelper.onLoadMoreFailure();
            }
        }
    }
}
