/*
 * Shows a bottom-anchored dialog with a four-column grid of gifts fetched from the server, and
 * passes the tapped gift to an optional listener before closing itself. onActivityCreated sets up
 * the grid first and then requests the gift list. The HTTP callback parses the "giftlist" field of
 * the first info entry into beans and builds the adapter from them, and onFinish hides the loading
 * view. A listener registered through setOnGiftSelectListener before a gift is tapped receives the
 * selection.
 */
package com.torlera.live.dialogV2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.bean.LiveGiftBean;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.live.R;
import com.torlera.live.adapter.LiveGiftAdapter;
import com.torlera.live.http.LiveHttpUtil;

import java.util.List;

public class GiftSelectDialogFragment extends AbsDialogFragment implements LiveGiftAdapter.ActionListener {

    private RecyclerView mRecyclerView;
    private View mLoading;
    private LiveGiftAdapter mAdapter;
    /**
     * Optional receiver of the chosen gift; when it is null, a tap still dismisses the dialog
     * without reporting anything.
     */
    private OnGiftSelectListener mListener;

    public static GiftSelectDialogFragment newInstance() {
        return new GiftSelectDialogFragment();
    }

    public void setOnGiftSelectListener(OnGiftSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gift_select;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    /**
     * Full-width window sized to its content and pinned to the bottom edge, with a slide-up
     * animation.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * Cancelling does not notify the listener, so a cancelled dialog reports no selection.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be looked up before loading, because showGiftList sets the adapter on
        // mRecyclerView.
        initViews();
        loadGiftData();
    }

    private void initViews() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLoading = findViewById(R.id.loading);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The loading view is shown before the request and hidden in onFinish, whether or not
     * onSuccess built a list.
     */
    private void loadGiftData() {
        if (mLoading != null) {
            mLoading.setVisibility(View.VISIBLE);
        }
        LiveHttpUtil.getGiftList(0, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 with at least one info entry is parsed; any other response leaves
                // the grid empty.
                if (code == 0 && info.length > 0) {
                    String giftJson = JSONUtil.getStringOrNull(JSONUtil.parseObject(info[0]), "giftlist");
                    List<LiveGiftBean> gifts = JSONUtil.parseArray(giftJson, LiveGiftBean.class);
                    showGiftList(gifts);
                }
            }

            @Override
            public void onFinish() {
                if (mLoading != null) {
                    mLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showGiftList(List<LiveGiftBean> list) {
        // A null or empty list leaves the grid without an adapter, so the dialog shows nothing to
        // pick.
        if (list == null || list.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A new adapter is built on each successful load, with a fixed label string and 0 as its
        // last two arguments.
        mAdapter = new LiveGiftAdapter(mContext, inflater, list, "钻石", 0);
        mAdapter.setActionListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Called through the adapter's action listener when a gift is checked; the listener is
     * notified before the dialog closes.
     */
    @Override
    public void onItemChecked(LiveGiftBean gift) {
        if (mListener != null) {
            mListener.onGiftSelected(gift);
        }
        dismiss();
    }

    public interface OnGiftSelectListener {
        void onGiftSelected(LiveGiftBean gift);
    }
}
