/*
 * Binds a bag of props as rows, each with an icon, a name, a remaining count, an expiry or price
 * line, and one action button. An owned row gets a use label and calls OnUseClickListener; a row
 * that is not owned gets a buy label and calls OnBuyClickListener. The button listener is replaced
 * on every bind so that it captures the bean shown at that moment, and both callbacks are gated by
 * ClickUtil.canClick. The row list comes from mList in RefreshAdapter.
 */
package com.torlera.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.utils.ClickUtil;
import com.torlera.main.R;
import com.torlera.main.bean.PropBagBean;

public class PropBagAdapter extends RefreshAdapter<PropBagBean> {

    /**
     * Set by the host. While it is null, buy taps do nothing.
     */
    private OnBuyClickListener mOnBuyClickListener;
    /**
     * Set by the host. While it is null, use taps do nothing.
     */
    private OnUseClickListener mOnUseClickListener;

    public PropBagAdapter(Context context) {
        super(context);
    }

    public void setOnBuyClickListener(OnBuyClickListener listener) {
        mOnBuyClickListener = listener;
    }

    public void setOnUseClickListener(OnUseClickListener listener) {
        mOnUseClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_prop_bag, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Vh) holder).setData(mList.get(position), position);
    }

    public interface OnBuyClickListener {
        void onBuy(PropBagBean bean);
    }

    public interface OnUseClickListener {
        void onUse(PropBagBean bean);
    }

    class Vh extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView countdown;
        TextView remain;
        TextView btnUse;

        public Vh(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            remain = itemView.findViewById(R.id.remain);
            countdown = itemView.findViewById(R.id.countdown);
            btnUse = itemView.findViewById(R.id.btn_use);
        }

        void setData(PropBagBean bean, int position) {
            name.setText(bean.getShowName());

            if (bean.isOwned()) {
                btnUse.setText("去使用");
                // A new lambda on each bind captures this row's bean. Holders are recycled, so
                // reusing an old listener would act on a previous row's bean.
                btnUse.setOnClickListener(view -> {
                    // Taps are ignored when ClickUtil.canClick() returns false or when no listener
                    // is set.
                    if (ClickUtil.canClick() && mOnUseClickListener != null) {
                        mOnUseClickListener.onUse(bean);
                    }
                });
                // Owned props always show the remaining count, which falls back to 0 when nums is
                // empty.
                remain.setVisibility(View.VISIBLE);
                remain.setText(remainText(bean.getNums()));
            } else {
                btnUse.setText("去购买");
                btnUse.setOnClickListener(view -> {
                    if (ClickUtil.canClick() && mOnBuyClickListener != null) {
                        mOnBuyClickListener.onBuy(bean);
                    }
                });
                // Props that are not owned show the count only when needcoin holds a price;
                // otherwise the line is removed.
                if (TextUtils.isEmpty(bean.getNeedcoin())) {
                    remain.setVisibility(View.GONE);
                } else {
                    remain.setVisibility(View.VISIBLE);
                    remain.setText(remainText(bean.getNums()));
                }
            }

            // Called after the button branch, and it checks ownership again by itself.
            bindCountdown(bean);

            ImgLoader.display(mContext, bean.getShowIcon(), icon);
        }

        private void bindCountdown(PropBagBean bean) {
            // Expiry takes priority: any prop with an end time shows that time followed by 到期.
            // Only when there is no end time does an unowned, priced prop show its price followed
            // by 钻; anything else hides the line.
            if (bean.hasEndTime()) {
                countdown.setVisibility(View.VISIBLE);
                countdown.setText(bean.getEndTimeText() + "到期");
            } else if (!bean.isOwned() && !TextUtils.isEmpty(bean.getNeedcoin())) {
                countdown.setVisibility(View.VISIBLE);
                countdown.setText(bean.getNeedcoin() + "钻");
            } else {
                countdown.setVisibility(View.GONE);
            }
        }

        /**
         * Builds "剩余 N 张" with the whole text in black and N recoloured to #FF4F8B.
         */
        private CharSequence remainText(String nums) {
            if (TextUtils.isEmpty(nums)) {
                nums = "0";
            }
            String text = "剩余 " + nums + " 张";
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),
                    0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The prefix "剩余 " holds no digits, so for a numeric count indexOf lands on the count
            // itself. For nums "3" the text is "剩余 3 张", start is 3, and the coloured span covers
            // index 3 up to 4.
            int start = text.indexOf(nums);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4F8B")),
                    start, start + nums.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }
}
