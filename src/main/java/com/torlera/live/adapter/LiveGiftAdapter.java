/*
 * Renders the gift list as rows and tracks one checked index. Binding tints the checked row and
 * clears every other row. A tap moves the index, asks for the old and new rows to be redrawn, then
 * passes the tapped bean to the listener. The list is kept by reference, not copied, so changes
 * the caller makes to it show up only after the caller notifies this adapter.
 */
package com.torlera.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.bean.LiveGiftBean;
import com.torlera.common.glide.ImgLoader;
import com.torlera.live.R;

import java.util.List;

/**
 * A grid of gifts (icon, name, price in the coin's name); a tap checks one gift and hands it to the
 * listener.
 */
public class LiveGiftAdapter extends RecyclerView.Adapter<LiveGiftAdapter.Vh> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<LiveGiftBean> mList;
    private final String mCoinName;
    /**
     * Adapter position of the checked gift, or -1 for none; it can also lie past the list end if
     * the caller's list shrinks, which the tap handler checks before notifying.
     */
    private int mCheckedPosition;
    /**
     * May stay null; taps still move the check and redraw rows, they just report nothing.
     */
    private ActionListener mActionListener;

    /**
     * @param checkedPosition the gift checked at first; -1 for none
     */
    public LiveGiftAdapter(Context context, LayoutInflater inflater, List<LiveGiftBean> list, String coinName, int checkedPosition) {
        mContext = context;
        mInflater = inflater;
        mList = list;
        mCoinName = coinName;
        mCheckedPosition = checkedPosition;
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_live_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int position) {
        LiveGiftBean bean = mList.get(position);
        ImgLoader.display(mContext, bean.getIcon(), vh.mIcon);
        vh.mName.setText(bean.getName());
        // Price and coin name are joined with no separator, so price 10 and coin name "Gold" show
        // as "10Gold".
        vh.mPrice.setText(bean.getPrice() + mCoinName);
        // Both branches set the color, so a recycled row that was checked before loses its tint.
        vh.itemView.setBackgroundColor(position == mCheckedPosition ? Color.parseColor("#55FF5EC6") : Color.TRANSPARENT);
        vh.itemView.setOnClickListener(v -> {
            // The position is read at tap time instead of using the bound position, which may be
            // out of date after items move; NO_POSITION means the row is no longer tied to an
            // item.
            int pos = vh.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            int old = mCheckedPosition;
            mCheckedPosition = pos;
            // The old index is range-checked because it may be -1 or stale; e.g. old 2 and tap 5
            // redraw rows 2 and 5, while tapping the checked row redraws it twice.
            if (old >= 0 && old < mList.size()) {
                notifyItemChanged(old);
            }
            notifyItemChanged(pos);
            // Fires on every tap, including a repeat tap on the gift that is already checked.
            if (mActionListener != null) {
                mActionListener.onItemChecked(mList.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Vh extends RecyclerView.ViewHolder {
        final ImageView mIcon;
        final TextView mName;
        final TextView mPrice;

        Vh(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.icon);
            mName = itemView.findViewById(R.id.name);
            mPrice = itemView.findViewById(R.id.price);
        }
    }

    public interface ActionListener {
        void onItemChecked(LiveGiftBean bean);

        void onCancel();
    }
}
