/*
 * Shows a list of price options in diamonds per minute and highlights the one that equals
 * mSelectedPrice. A click only reports the price to ActionListener and does not change the
 * highlight itself. The caller must pass the chosen price back through setSelectedPrice, which
 * redraws the old and new rows. The list is copied on every set, so later changes to the caller's
 * list are not seen without calling setPriceOptions again.
 */
package com.torlera.live.adaptorV2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.live.R;

import java.util.ArrayList;
import java.util.List;

public class ExclusiveRoomPriceAdapter extends RecyclerView.Adapter<ExclusiveRoomPriceAdapter.Vh> {

    private List<Integer> mPriceOptions;
    /**
     * -1 means no price is selected; setSelectedPrice uses it to decide whether an old row needs
     * redrawing.
     */
    private int mSelectedPrice;
    private ActionListener mActionListener;

    public ExclusiveRoomPriceAdapter(Context context, List<Integer> priceOptions) {
        mSelectedPrice = -1;
        // A null list becomes an empty copy, so getItemCount and the lookups never see null.
        mPriceOptions = priceOptions != null ? new ArrayList<>(priceOptions) : new ArrayList<>();
    }

    public void setPriceOptions(List<Integer> priceOptions) {
        // A full refresh is needed because both the number and order of items may change.
        mPriceOptions = priceOptions != null ? new ArrayList<>(priceOptions) : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setSelectedPrice(int price) {
        // Only the previous and new rows are redrawn; for example, going from 30 to 60 refreshes
        // the row of 30 and then the row of 60.
        int oldPrice = mSelectedPrice;
        mSelectedPrice = price;
        if (oldPrice != -1) {
            notifyItemChanged(getPositionByPrice(oldPrice));
        }
        notifyItemChanged(getPositionByPrice(mSelectedPrice));
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    private int getPositionByPrice(int price) {
        for (int i = 0; i < mPriceOptions.size(); i++) {
            // The Integer from the list is unboxed to int here because price is an int, so this
            // compares values, not object identity.
            if (mPriceOptions.get(i) == price) {
                return i;
            }
        }
        // -1 is returned when the price is not in the current list.
        return -1;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exclusive_room_price, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mPriceOptions.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mPriceOptions != null ? mPriceOptions.size() : 0;
    }

    class Vh extends RecyclerView.ViewHolder {

        TextView mPriceText;
        View mItemView;

        public Vh(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mPriceText = (TextView) itemView.findViewById(R.id.price_text);
        }

        void setData(final int price, int position) {
            // The integer price is followed by a fixed per-minute unit label.
            mPriceText.setText(price + "钻石/分钟");

            // The highlight is decided per bind by comparing with mSelectedPrice, so rows redrawn
            // by setSelectedPrice pick up the new state.
            boolean selected = price == mSelectedPrice;
            if (selected) {
                mItemView.setBackgroundResource(R.drawable.rectangle_select_bg_r12);
                mPriceText.setTextColor(ContextCompat.getColor(mItemView.getContext(), R.color.live_select_text));
            } else {
                mItemView.setBackgroundResource(R.drawable.rectangle_grey_r12);
                mPriceText.setTextColor(ContextCompat.getColor(mItemView.getContext(), R.color.black));
            }

            // A new listener is made on each bind so it captures the price of the current row, not
            // of an earlier one when the holder is recycled.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionListener != null) {
                        mActionListener.onPriceSelected(price);
                    }
                }
            });
        }
    }

    public interface ActionListener {
        void onPriceSelected(int price);
    }
}
