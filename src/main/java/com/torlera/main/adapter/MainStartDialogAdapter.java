/*
 * Shows the icon and text entries of MainStartDialogBean items in a list, and forwards the tapped
 * bean to the inherited mOnItemClickListener.
 */
package com.torlera.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.main.R;
import com.torlera.main.bean.MainStartDialogBean;

import java.util.List;

public class MainStartDialogAdapter extends RefreshAdapter<MainStartDialogBean> {

    public MainStartDialogAdapter(Context context, List<MainStartDialogBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_dialog_main_start, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Vh) holder).setData(mList.get(position));
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!canClick()) {
                return;
            }
            // The tag is set in setData, so the cast assumes the row has been bound with a bean.
            MainStartDialogBean bean = (MainStartDialogBean) view.getTag();
            if (bean != null && mOnItemClickListener != null) {
                // The position is always passed as 0, so the receiver must tell entries apart by
                // the bean itself.
                mOnItemClickListener.onItemClick(bean, 0);
            }
        }
    };

    private class Vh extends RecyclerView.ViewHolder {
        ImageView mIcon;
        TextView mText;

        public Vh(@NonNull View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.icon);
            mText = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(MainStartDialogBean bean) {
            itemView.setTag(bean);
            // Both getters supply resource ids, not a URL or literal text.
            mIcon.setImageResource(bean.getIconRes());
            mText.setText(bean.getTextRes());
        }
    }
}
