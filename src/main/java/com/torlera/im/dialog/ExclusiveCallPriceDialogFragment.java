/*
 * Lets the user pick a per-minute diamond price from a list and submits it to the server.
 * onActivityCreated builds the option list, falling back to 50, 70 and 100 when none was supplied.
 * It wires row clicks back to mSelectedPrice and preselects either the preset price or the first
 * option. The confirm button passes the selection to setPrice, which blocks overlapping requests
 * with mSetting and, on result code 0, notifies the PriceSetListener and dismisses.
 * setPriceOptions and setSelectedPrice only store fields that onActivityCreated reads, so they
 * take effect only when called before the view is set up.
 */
package com.torlera.im.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.ToastUtil;
import com.torlera.im.R;
import com.torlera.im.http.ImHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专属房间通话价格设置弹窗（未设置选项时默认 50/70/100 钻石三个选项，底部设置按钮）
 */
public class ExclusiveCallPriceDialogFragment extends AbsDialogFragment {

    private RecyclerView mRecyclerView;
    private TextView mBtnConfirm;

    private List<Integer> mPriceOptions;
    /**
     * -1 means nothing is chosen; the confirm button and the preselect step treat any value <= 0
     * as no selection.
     */
    private int mSelectedPrice = -1;
    /**
     * True while a price request is in flight and cleared in both callbacks, so further confirm
     * taps are ignored until the server answers.
     */
    private boolean mSetting;
    private PriceAdapter mAdapter;
    private PriceSetListener mPriceSetListener;

    public interface PriceSetListener {
        void onPriceSetSuccess(int price);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exclusive_call_price;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    /**
     * Full-width sheet anchored to the bottom of the screen, with wrap-content height and a
     * slide-up animation.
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView = findViewById(R.id.recyclerView);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // An absent or empty list falls back to three defaults, so the list is never empty and the
        // preselect step below always finds a first item.
        if (mPriceOptions == null || mPriceOptions.isEmpty()) {
            mPriceOptions = new ArrayList<>();
            mPriceOptions.add(50);
            mPriceOptions.add(70);
            mPriceOptions.add(100);
        }

        mAdapter = new PriceAdapter(mPriceOptions);
        // Selection lives in two places: this fragment's field, which the confirm button reads,
        // and the adapter's copy, which drives row highlighting; this listener keeps both in step.
        mAdapter.setActionListener(price -> {
            mSelectedPrice = price;
            mAdapter.setSelectedPrice(price);
        });
        mRecyclerView.setAdapter(mAdapter);

        if (mBtnConfirm != null) {
            mBtnConfirm.setOnClickListener(v -> {
                if (mSelectedPrice > 0) {
                    setPrice(mSelectedPrice);
                } else {
                    ToastUtil.show("请选择一个价格");
                }
            });
        }

        // A preset price from setSelectedPrice wins; otherwise the first option is taken, e.g. 50
        // with the defaults. A preset price that is not in the list is still sent on confirm, but
        // no row is highlighted because indexOf returns -1.
        if (mSelectedPrice <= 0 && mPriceOptions != null && !mPriceOptions.isEmpty()) {
            mSelectedPrice = mPriceOptions.get(0);
            mAdapter.setSelectedPrice(mSelectedPrice);
        } else if (mSelectedPrice > 0) {
            mAdapter.setSelectedPrice(mSelectedPrice);
        }
    }

    /**
     * Stores the list as given; PriceAdapter keeps this same list reference, so the rows show the
     * caller's list.
     */
    public void setPriceOptions(List<Integer> priceOptions) {
        mPriceOptions = priceOptions;
    }

    public void setSelectedPrice(int price) {
        mSelectedPrice = price;
    }

    public void setPriceSetListener(PriceSetListener listener) {
        mPriceSetListener = listener;
    }

    /**
     * The callback captures the price that was sent, so the listener gets that value even if
     * another row is tapped while waiting. Any non-zero code shows the server message and leaves
     * the dialog open for another try.
     */
    private void setPrice(int price) {
        if (mSetting) {
            return;
        }
        mSetting = true;
        ImHttpUtil.setExclusiveRoomPrice(price, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                mSetting = false;
                if (code == 0) {
                    if (mPriceSetListener != null) {
                        mPriceSetListener.onPriceSetSuccess(price);
                    }
                    ExclusiveCallPriceDialogFragment.this.dismiss();
                } else {
                    ToastUtil.show("设置价格失败: " + msg);
                }
            }

            @Override
            public void onError() {
                mSetting = false;
                ToastUtil.show("网络错误，请重试");
            }
        });
    }

    /**
     * Keeps its own copy of the selected price and repaints only the rows whose highlight changes.
     */
    private static class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.Vh> {

        interface ActionListener {
            void onPriceSelected(int price);
        }

        private final List<Integer> mPriceOptions;
        private int mSelectedPrice = -1;
        private ActionListener mActionListener;

        PriceAdapter(List<Integer> priceOptions) {
            mPriceOptions = priceOptions == null ? new ArrayList<>() : priceOptions;
        }

        /**
         * Refreshes the previously selected row and the newly selected one. With the defaults,
         * moving from 50 to 100 notifies positions 0 and 2; a price missing from the list notifies
         * nothing.
         */
        void setSelectedPrice(int price) {
            int oldSelectedPrice = mSelectedPrice;
            mSelectedPrice = price;
            if (oldSelectedPrice != -1) {
                int oldIndex = indexOf(oldSelectedPrice);
                if (oldIndex >= 0) {
                    notifyItemChanged(oldIndex);
                }
            }
            int newIndex = indexOf(price);
            if (newIndex >= 0) {
                notifyItemChanged(newIndex);
            }
        }

        void setActionListener(ActionListener actionListener) {
            mActionListener = actionListener;
        }

        /**
         * Linear search by value; if the list holds duplicates, the first match wins.
         */
        private int indexOf(int price) {
            for (int i = 0; i < mPriceOptions.size(); i++) {
                // The Integer is unboxed here, so values are compared, not references.
                if (mPriceOptions.get(i) == price) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_exclusive_call_price, parent, false);
            return new Vh(view);
        }

        @Override
        public void onBindViewHolder(Vh holder, int position) {
            holder.bind(mPriceOptions.get(position));
        }

        @Override
        public int getItemCount() {
            return mPriceOptions.size();
        }

        class Vh extends RecyclerView.ViewHolder {

            private final TextView mPriceText;

            Vh(View itemView) {
                super(itemView);
                mPriceText = itemView.findViewById(R.id.price_text);
            }

            /**
             * Selection is recomputed from the adapter's mSelectedPrice on every bind, so
             * notifyItemChanged is enough to move the highlight. The click listener is rebuilt
             * with this row's price each time.
             */
            void bind(int price) {
                mPriceText.setText(price + "钻石/分钟");
                boolean selected = price == mSelectedPrice;
                itemView.setBackgroundResource(selected
                        ? R.drawable.rectangle_select_bg_r12
                        : R.drawable.rectangle_grey_r12);
                mPriceText.setTextColor(ContextCompat.getColor(itemView.getContext(),
                        selected ? R.color.live_select_text : R.color.black));
                itemView.setOnClickListener(v -> {
                    if (mActionListener != null) {
                        mActionListener.onPriceSelected(price);
                    }
                });
            }
        }
    }
}
