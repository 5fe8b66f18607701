/*
 * Shows a bottom sheet where the user picks a price for a one-to-one room; the options default to
 * 50, 70 and 100. Taps in the adapter update mSelectedPrice, and the confirm button checks that a
 * positive price is chosen. With setExclusive(true), confirm hands the price straight to
 * PriceSetListener. Otherwise it sends the price to the server through setPrice and reports it
 * only when the server returns code 0. setPriceOptions and setSelectedPrice can be called before
 * the view exists, in which case their values are picked up in onActivityCreated.
 */
package com.torlera.live.dialogV2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.adaptorV2.ExclusiveRoomPriceAdapter;
import com.torlera.live.http.LiveHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 一对一直播间 - 选择价格弹窗
 */
public class ExclusiveRoomPriceDialogFragment extends AbsDialogFragment {

    private RecyclerView mRecyclerView;
    private TextView mBtnConfirm;
    private ExclusiveRoomPriceAdapter mAdapter;
    private List<Integer> mPriceOptions; // 价格选项列表
    /**
     * -1 means nothing is chosen; confirm rejects any value of 0 or below.
     */
    private int mSelectedPrice = -1; // 默认未选择
    private PriceSetListener mPriceSetListener;
    private boolean mIsCreate = false; //是否是在创建房间里设置价格的，如果是直接回调给监听器,不是就提交到服务器

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exclusive_room_price;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // 初始化价格选项（如果没有从外部设置，使用默认值）
        if (mPriceOptions == null || mPriceOptions.isEmpty())  {
           mPriceOptions = new ArrayList<Integer>();
           mPriceOptions.add(50);
           mPriceOptions.add(70);
           mPriceOptions.add(100);
        }

        mAdapter = new ExclusiveRoomPriceAdapter(mContext, mPriceOptions);
        mAdapter.setActionListener(new ExclusiveRoomPriceAdapter.ActionListener() {
            @Override
            public void onPriceSelected(int price) {
                // The choice is kept in two places: the fragment uses it for confirm, and the
                // adapter uses it to highlight the row.
                mSelectedPrice = price;
                mAdapter.setSelectedPrice(price);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // 确定按钮
        if (mBtnConfirm != null) {
            mBtnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In create mode no request is sent; the listener receives the price and the
                    // sheet closes at once.
                    if (mSelectedPrice > 0) {
                       if(!mIsCreate){
                           setPrice(mSelectedPrice);
                       } else {
                           if (mPriceSetListener != null){
                               mPriceSetListener.onPriceSetSuccess(mSelectedPrice);
                           }
                           dismiss();
                       }
                    } else {
                        ToastUtil.show("请选择一个价格");
                    }
                }
            });
        }

        // 未选择价格时默认选中第一个
        if (mSelectedPrice <= 0 && mPriceOptions != null && !mPriceOptions.isEmpty()) {
            mSelectedPrice = mPriceOptions.get(0);
            if (mAdapter != null) {
                mAdapter.setSelectedPrice(mSelectedPrice);
            }
        }
    }

    /**
     * 设置价格选项列表
     * @param priceOptions 价格列表，例如 [50, 70, 100]
     */
    public void setPriceOptions(List<Integer> priceOptions) {
        mPriceOptions = priceOptions;
        // Before the view exists this only stores the list for onActivityCreated. A null list is
        // stored but not pushed to the adapter.
        if (mAdapter != null && priceOptions != null) {
            mAdapter.setPriceOptions(priceOptions);
        }
    }

    /**
     * 设置是否在创建房间时设置价格
     * @param isCreate 是否是在创建房间里设置价格的
     */
    public void setExclusive(boolean isCreate) {
        mIsCreate = isCreate;
    }

    /**
     * 设置默认选中的价格
     * @param price 价格
     */
    public void setSelectedPrice(int price) {
        mSelectedPrice = price;
        // A non-positive price is stored, which makes confirm show the toast, but it is not pushed
        // to the adapter.
        if (mAdapter != null && price > 0) {
            mAdapter.setSelectedPrice(price);
        }
    }

    public interface PriceSetListener {
        /**
         * 价格设置成功回调
         * @param price 设置的价格（钻石）
         */
        void onPriceSetSuccess(int price);
    }

    public void setPriceSetListener(PriceSetListener priceSetListener) {
        mPriceSetListener = priceSetListener;
    }

    /**
     * 调用设置一对一房间价格的接口
     * @param price 价格
     */
    private void setPrice(final int price) {
        // The dialog closes only when the server returns code 0. A failure code or a network error
        // shows a toast and leaves the dialog open so the user can confirm again.
        LiveHttpUtil.setExclusiveRoomPrice(price, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (mPriceSetListener != null) {
                        mPriceSetListener.onPriceSetSuccess(price);
                    }
                    dismiss();
                } else {
                    ToastUtil.show("设置价格失败: " + msg);
                }
            }

            @Override
            public void onError() {
                ToastUtil.show("网络错误，请重试");
            }
        });
    }
}
