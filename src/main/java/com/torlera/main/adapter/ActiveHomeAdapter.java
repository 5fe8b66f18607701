/*
 * Binds a user's posts into text rows through view binding and keeps them in step with changes
 * reported from other screens. The update methods find rows by post id through indexOf, change the
 * ActiveBean in mList in place, then notify the RecyclerView. Follow state belongs to an author,
 * so onFollowChanged touches every post by that user. Like, comment and delete updates each touch
 * the first post with the given id.
 */
package com.torlera.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.glide.ImgLoader;
import com.torlera.main.R;
import com.torlera.main.bean.ActiveBean;
import com.torlera.main.databinding.ItemActiveVhTextBinding;

/**
 * The posts on a user's page. Follows, likes, comments and deletions made elsewhere update the
 * rows they concern.
 */
public class ActiveHomeAdapter extends RefreshAdapter<ActiveBean> {

    public ActiveHomeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemActiveVhTextBinding binding = ItemActiveVhTextBinding.inflate(mInflater, parent, false);
        return new Vh(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemActiveVhTextBinding b = ((Vh) holder).binding;
        ActiveBean bean = mList.get(position);
        if (bean.getUserBean() != null) {
            b.name.setText(bean.getUserBean().getUserNiceName());
            ImgLoader.display(mContext, bean.getUserBean().getAvatar(), b.avatar);
        }
        b.text.setText(bean.getText());
        b.city.setText(bean.getCity());
        b.likeNum.setText(String.valueOf(bean.getLikeNum()));
        b.commentNum.setText(String.valueOf(bean.getCommentNum()));
        b.likeIcon.setLike(bean.isLike());
        // The follow button is hidden only when attent is exactly 1. Any other value, including
        // the default 0, shows it.
        b.btnFollow.setVisibility(bean.getAttent() == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Every post whose author id equals toUid is updated, and the whole list is redrawn because
     * several rows may change. The list redraws even when nothing matched.
     */
    public void onFollowChanged(String toUid, int isAttention) {
        for (ActiveBean bean : mList) {
            if (bean.getUserBean() != null && TextUtils.equals(toUid, bean.getUserBean().getId())) {
                bean.setAttent(isAttention);
            }
        }
        notifyDataSetChanged();
    }

    public void onCommentNumChanged(String activeId, int commentNum) {
        int i = indexOf(activeId);
        if (i >= 0) {
            mList.get(i).setCommentNum(commentNum);
            notifyItemChanged(i);
        }
    }

    /**
     * Removing a row shifts every later position, so the whole list is notified rather than one
     * item.
     */
    public void onActiveDeleted(String activeId) {
        int i = indexOf(activeId);
        if (i >= 0) {
            mList.remove(i);
            notifyDataSetChanged();
        }
    }

    /**
     * @param from the screen where the like happened
     */
    public void onLikeChanged(String from, String activeId, int likeNum, boolean isLike) {
        // likeNum is the new total, not a delta: liking a post at 4 likes arrives as 5.
        int i = indexOf(activeId);
        if (i >= 0) {
            mList.get(i).setLikeNum(likeNum);
            mList.get(i).setLike(isLike);
            notifyItemChanged(i);
        }
    }

    /**
     * A linear scan that returns the first matching index, or -1 when no post has the id.
     * TextUtils.equals treats two nulls as equal.
     */
    private int indexOf(String activeId) {
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(activeId, mList.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the row's views without findViewById.
     */
    static class Vh extends RecyclerView.ViewHolder {
        final ItemActiveVhTextBinding binding;

        Vh(ItemActiveVhTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
