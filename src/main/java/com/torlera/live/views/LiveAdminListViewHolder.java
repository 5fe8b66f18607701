/*
 * Lists the admins of the room whose anchor uid the constructor receives, and lets the anchor
 * remove them. loadData fetches the list and the allowed total, fills mList and redraws the list
 * and the count line; removeAdmin sends the request per row and, on success, drops that row and
 * updates the count. mList is shared by the loading, the removal and the adapter, which draws one
 * row per entry.
 */
package com.torlera.live.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.bean.UserBean;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.views.AbsViewHolder;
import com.torlera.live.R;
import com.torlera.live.databinding.ItemLiveAdminListBinding;
import com.torlera.live.databinding.ViewLiveAdminListBinding;
import com.torlera.live.http.LiveHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's admins: the list with how many of the allowed number are set, and a button that
 * takes the admin role away from one.
 */
public class LiveAdminListViewHolder extends AbsViewHolder {

    private String mLiveUid;
    private ViewLiveAdminListBinding mBinding;
    private final List<UserBean> mList = new ArrayList<>();
    private Adapter mAdapter;
    private int mTotal;

    public LiveAdminListViewHolder(Context context, ViewGroup parentView, String liveUid) {
        super(context, parentView, liveUid);
    }

    @Override
    protected void processArguments(Object... args) {
        // The anchor uid is the only argument the constructor passes on, so it is read from
        // args[0].
        mLiveUid = (String) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_admin_list;
    }

    @Override
    public void init() {
        mBinding = ViewLiveAdminListBinding.bind(mContentView);
        // The context is cast to Activity, so this holder must be built with an Activity as its
        // context.
        mBinding.btnBack.setOnClickListener(v -> ((Activity) mContext).finish());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new Adapter();
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    public void loadData() {
        // Each call replaces the whole list with the server's.
        LiveHttpUtil.getAdminList(mLiveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // On a failure code or an empty info array nothing changes: the rows and count
                // shown before stay as they were.
                if (code != 0 || info.length == 0) {
                    return;
                }
                // info[0] is one JSON object holding the allowed number under "total" and the
                // admins under "list".
                JSONObject obj = JSON.parseObject(info[0]);
                mTotal = obj.getIntValue("total");
                mList.clear();
                mList.addAll(JSON.parseArray(obj.getString("list"), UserBean.class));
                mAdapter.notifyDataSetChanged();
                showCount();
            }
        });
    }

    /**
     * The title is followed by the rows shown and the allowed number: 2 admins of 5 allowed give
     * "(2/5)".
     */
    private void showCount() {
        mBinding.text.setText(mContext.getString(R.string.live_setting_admin_list) + "(" + mList.size() + "/" + mTotal + ")");
    }

    private void removeAdmin(UserBean bean) {
        // setAdmin is sent with the same anchor and user; a zero code is taken as the role being
        // removed.
        LiveHttpUtil.setAdmin(mLiveUid, bean.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0) {
                    // On a failure code the server's message is shown and the row stays.
                    ToastUtil.show(msg);
                    return;
                }
                // When indexOf finds no match, for example after a reload filled mList with new
                // objects, only the request took effect and the list is left alone.
                int index = mList.indexOf(bean);
                if (index >= 0) {
                    mList.remove(index);
                    mAdapter.notifyItemRemoved(index);
                    showCount();
                }
            }
        });
    }

    @Override
    public void release() {
        // Both requests are cancelled by tag, so no callback touches the views after release.
        LiveHttpUtil.cancel("getAdminList");
        LiveHttpUtil.cancel("setAdmin");
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(ItemLiveAdminListBinding.inflate(LayoutInflater.from(mContext), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UserBean bean = mList.get(position);
            // The row views are bound again from itemView on each bind rather than kept in the
            // holder.
            ItemLiveAdminListBinding binding = ItemLiveAdminListBinding.bind(holder.itemView);
            ImgLoader.displayAvatar(mContext, bean.getAvatar(), binding.avatar);
            binding.name.setText(bean.getUserNiceName());
            // The listener holds this row's bean, so a removal acts on the user shown, not on a
            // position that may have shifted.
            binding.btnDelete.setOnClickListener(v -> removeAdmin(bean));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
