/*
 * Shows the media list in a grid and keeps a single choice as an index into it. The choice is
 * mirrored in each bean's checked flag, so rebinding a row redraws its check box correctly. Each
 * tap goes through select, which updates the index and the flags, refreshes the rows affected and
 * reports the new choice, or null, to the listener.
 */
package com.torlera.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.glide.ImgLoader;
import com.torlera.im.R;
import com.torlera.im.bean.ChatChooseMediaBean;

import java.util.List;

/**
 * The picker's grid: one picture or video can be chosen; a second tap on it un-chooses it.
 */
public class ImChatChooseImageAdapter extends RecyclerView.Adapter<ImChatChooseImageAdapter.Vh> {

    public interface OnSelectionChangedListener {
        /** @param media the chosen item, or null when none is chosen */
        void onSelectionChanged(ChatChooseMediaBean media);
    }

    private final Context mContext;
    private final List<ChatChooseMediaBean> mList;
    private OnSelectionChangedListener mListener;
    /**
     * -1 when nothing is chosen; otherwise the position of the one bean whose checked flag is
     * true.
     */
    private int mSelected = -1;

    public ImChatChooseImageAdapter(Context context, List<ChatChooseMediaBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        mListener = listener;
    }

    public ChatChooseMediaBean getSelectedMedia() {
        // Null when nothing is chosen, the same value the listener receives then.
        return mSelected >= 0 ? mList.get(mSelected) : null;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(mContext).inflate(R.layout.item_chat_choose_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        ChatChooseMediaBean bean = mList.get(position);
        ImgLoader.display(mContext, bean.getFile(), holder.mImg);
        holder.mDuration.setText(bean.getDurationString());
        holder.mCheck.setChecked(bean.isChecked());
        // The position is read from the holder at tap time rather than taken from the bind, so it
        // stays right after rows move; a row that has left the adapter gives -1 and the tap is
        // ignored.
        holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
    }

    private void select(int position) {
        if (position < 0) {
            return;
        }
        int old = mSelected;
        if (old >= 0) {
            mList.get(old).setChecked(false);
            notifyItemChanged(old);
        }
        // Example: with item 2 chosen, tapping 2 unchecks it and leaves nothing chosen, while
        // tapping 5 unchecks 2 and checks 5.
        mSelected = old == position ? -1 : position;
        if (mSelected >= 0) {
            mList.get(mSelected).setChecked(true);
            notifyItemChanged(mSelected);
        }
        if (mListener != null) {
            mListener.onSelectionChanged(getSelectedMedia());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Vh extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final TextView mDuration;
        final CheckBox mCheck;

        Vh(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.img);
            mDuration = itemView.findViewById(R.id.duration);
            mCheck = itemView.findViewById(R.id.check);
        }
    }
}
