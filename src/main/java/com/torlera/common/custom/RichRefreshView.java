package com.torlera.common.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.torlera.common.http.HttpObjCallback;
import com.torlera.common.utils.ToastUtil;

import java.util.List;

/**
 * A CommonRefreshView whose pages come as one JSON answer (HttpObjCallback) instead of an array.
 */
public class RichRefreshView extends CommonRefreshView {

    public interface RichDataHelper<T> extends ListHelper<T> {
        void loadData(int p, HttpObjCallback callback);

        List<T> processData(String info);
    }

    /** A helper that knows itself whether another page follows. */
    public abstract static class DataHelperAdvance<T> implements RichDataHelper<T> {
        public abstract boolean hasNextPage();
    }

    private RichDataHelper mRichDataHelper;

    public RichRefreshView(Context context) {
        super(context);
    }

    public RichRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataHelper(RichDataHelper dataHelper) {
        mRichDataHelper = dataHelper;
    }

    @Override
    protected ListHelper helper() {
        return mRichDataHelper;
    }

    @Override
    protected void load(boolean refresh) {
        if (mRichDataHelper == null) {
            finish(refresh);
            return;
        }
        int p = refresh ? 1 : mPage + 1;
        mLoading = true;
        mRichDataHelper.loadData(p, new HttpObjCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                if (code == 0) {
                    onPage(refresh, p, mRichDataHelper.processData(info));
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
}
