/*
 * Adapts a helper whose service returns one info string to CommonRefreshView's DataHelper, which
 * works on String arrays. setDataHelper keeps the helper and registers a wrapper: loadData packs
 * the single info into a one-element array, processData hands element 0 back to the helper, and
 * every other call passes straight through. hasNextPage asks the helper itself when it is a
 * DataHelperAdvance, otherwise it defers to the parent's rule on the list.
 */
package com.torlera.common.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.http.HttpObjCallback;

import java.util.List;

/**
 * The paged list of CommonRefreshView for services whose info is one object (HttpObjCallback): the
 * helper turns the whole info text into a page of items.
 */
public class RichRefreshView extends CommonRefreshView {

    /**
     * Same calls as CommonRefreshView.DataHelper, except that loadData takes an HttpObjCallback
     * and processData gets the one info string.
     */
    public interface RichDataHelper<T> {
        RefreshAdapter<T> getAdapter();

        void loadData(int p, HttpObjCallback callback);

        List<T> processData(String info);

        void onRefreshSuccess(List<T> list, int listCount);

        void onRefreshFailure();

        void onLoadMoreSuccess(List<T> loadItemList, int loadItemCount);

        void onLoadMoreFailure();
    }

    /** A RichDataHelper that tells itself whether another page follows. */
    public abstract static class DataHelperAdvance<T> implements RichDataHelper<T> {
        /**
         * Reports another page every time unless a subclass overrides it.
         */
        public boolean hasNextPage() {
            return true;
        }
    }

    public RichRefreshView(Context context) {
        super(context);
    }

    public RichRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set by setDataHelper and read by hasNextPage; while it is null the instanceof check fails
     * and the parent's rule applies.
     */
    private RichDataHelper mRichDataHelper;

    @Override
    protected boolean hasNextPage(List list) {
        if (mRichDataHelper instanceof DataHelperAdvance) {
            return ((DataHelperAdvance) mRichDataHelper).hasNextPage();
        }
        return super.hasNextPage(list);
    }

    public <T> void setDataHelper(RichDataHelper<T> helper) {
        mRichDataHelper = helper;
        setDataHelper(new CommonRefreshView.DataHelper<T>() {
            @Override
            public RefreshAdapter<T> getAdapter() {
                return helper.getAdapter();
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                helper.loadData(p, new HttpObjCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String info) {
                        // The parent's callback takes an array, so the one string goes in at index
                        // 0.
                        callback.onSuccess(code, msg, new String[]{info});
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
            }

            @Override
            public List<T> processData(String[] info) {
                // Reads back the string packed at index 0 in loadData above.
                return helper.processData(info[0]);
            }

            @Override
            public void onRefreshSuccess(List<T> list, int listCount) {
                helper.onRefreshSuccess(list, listCount);
            }

            @Override
            public void onRefreshFailure() {
                helper.onRefreshFailure();
            }

            @Override
            public void onLoadMoreSuccess(List<T> loadItemList, int loadItemCount) {
                helper.onLoadMoreSuccess(loadItemList, loadItemCount);
            }

            @Override
            public void onLoadMoreFailure() {
                helper.onLoadMoreFailure();
            }
        });
    }
}
