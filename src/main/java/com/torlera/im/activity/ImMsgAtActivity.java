/*
 * Shows a paged, refreshable list of messages fetched through ImHttpUtil.getImAtList.
 * CommonRefreshView drives the flow: it gets the adapter from the data helper, asks loadData for
 * page p, and passes the response's info array to processData, which turns it into VideoImMsgBean
 * items. initData starts the first load, and onDestroy cancels outstanding requests by tag.
 */
package com.torlera.im.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlera.common.activity.AbsActivity;
import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.custom.CommonRefreshView;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.WordUtil;
import com.torlera.im.R;
import com.torlera.im.adapter.ImMsgAtAdapter;
import com.torlera.im.bean.VideoImMsgBean;
import com.torlera.im.http.ImHttpUtil;

import java.util.Arrays;
import java.util.List;

public class ImMsgAtActivity extends AbsActivity {

    private CommonRefreshView mRefreshView;
    private ImMsgAtAdapter mAdapter;

    public static void forward(Context context){
        context.startActivity(new Intent(context, ImMsgAtActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_msg;
    }

    @Override
    protected void main() {
        setTitle(WordUtil.getString(R.string.a_087));
        mRefreshView = findViewById(R.id.refreshView);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<VideoImMsgBean>() {
            @Override
            public RefreshAdapter<VideoImMsgBean> getAdapter() {
                // The adapter is created lazily and then reused, so every call returns the same
                // instance the list is bound to.
                if (mAdapter == null) {
                    mAdapter = new ImMsgAtAdapter(mContext);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // The page number from the refresh view is passed through unchanged, along with
                // its callback.
                ImHttpUtil.getImAtList(p, callback);
            }

            @Override
            public List<VideoImMsgBean> processData(String[] info) {
                // Arrays.toString joins the strings as "[a, b]", which is valid JSON array text
                // when each element is a JSON object string. For example, the elements {"id":1}
                // and {"id":2} become [{"id":1}, {"id":2}].
                return JSONUtil.parseArray(Arrays.toString(info), VideoImMsgBean.class);
            }

            @Override
            public void onRefreshSuccess(List<VideoImMsgBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<VideoImMsgBean> list, int listCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        mRefreshView.initData();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending requests under the "getImAtLists" tag so their callbacks don't reach
        // a destroyed screen.
        ImHttpUtil.cancel("getImAtLists");
        super.onDestroy();
    }
}
