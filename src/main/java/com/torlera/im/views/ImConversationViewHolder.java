package com.torlera.im.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.glide.ImgLoader;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.views.AbsViewHolder;
import com.torlera.im.R;
import com.torlera.im.activity.ImMsgAtActivity;
import com.torlera.im.bean.ImConUserBean;
import com.torlera.im.utils.ImMessageUtil;
import com.torlera.im.utils.ImUnReadCount;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The private-chat conversation list, newest first, with each conversation's last message and
 * unread count. It reloads whenever the unread count changes (a message came or was read).
 *
 * @param type 0 as a screen of its own (with a back button), 1 as a page of the main screen
 */
public class ImConversationViewHolder extends AbsViewHolder implements View.OnClickListener {

    public interface ActionListener {
        void onItemClick(ImConUserBean bean, int pos);

        void onItemClick(ImConUserBean bean);

        void onCloseClick();
    }

    private int mType;
    private ActionListener mActionListener;
    private final List<ImConUserBean> mList = new ArrayList<>();
    private Adapter mAdapter;
    private View mNoData;

    public ImConversationViewHolder(Context context, ViewGroup parentView, int type) {
        super(context, parentView, type);
    }

    @Override
    protected void processArguments(Object... args) {
        mType = (int) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_conversation;
    }

    @Override
    public void init() {
        View back = findViewById(R.id.btn_back);
        back.setVisibility(mType == 0 ? View.VISIBLE : View.INVISIBLE);
        back.setOnClickListener(this);
        findViewById(R.id.btn_at).setOnClickListener(this);
        mNoData = findViewById(R.id.no_data);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new Adapter();
        recyclerView.setAdapter(mAdapter);
        EventBus.getDefault().register(this);
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void loadData() {
        ImMessageUtil.getInstance().getConversationList(new CommonCallback<List<ImConUserBean>>() {
            @Override
            public void callback(List<ImConUserBean> list) {
                mList.clear();
                if (list != null) {
                    mList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
                mNoData.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnReadCountChanged(ImUnReadCount e) {
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            if (mActionListener != null) {
                mActionListener.onCloseClick();
            }
        } else if (v.getId() == R.id.btn_at) {
            ImMsgAtActivity.forward(mContext);
        }
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
    }

    private class Adapter extends RecyclerView.Adapter<Vh> {

        @NonNull
        @Override
        public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Vh(android.view.LayoutInflater.from(mContext).inflate(R.layout.item_conversation, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Vh holder, int position) {
            ImConUserBean bean = mList.get(position);
            holder.mName.setText(TextUtils.isEmpty(bean.getUserNiceName()) ? bean.getId() : bean.getUserNiceName());
            holder.mMsg.setText(bean.getLastMessage());
            holder.mTime.setText(bean.getLastTime() > 0
                    ? new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(bean.getLastTime() * 1000)) : "");
            holder.mRedPoint.setVisibility(bean.getUnReadCount() > 0 ? View.VISIBLE : View.GONE);
            holder.mRedPoint.setText(String.valueOf(bean.getUnReadCount()));
            if (!TextUtils.isEmpty(bean.getAvatar())) {
                ImgLoader.display(mContext, bean.getAvatar(), holder.mAvatar);
            }
            holder.itemView.setOnClickListener(v -> {
                if (mActionListener != null) {
                    mActionListener.onItemClick(bean, holder.getAdapterPosition());
                    mActionListener.onItemClick(bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    private static class Vh extends RecyclerView.ViewHolder {
        final ImageView mAvatar;
        final TextView mName;
        final TextView mMsg;
        final TextView mTime;
        final TextView mRedPoint;

        Vh(View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.avatar);
            mName = itemView.findViewById(R.id.name);
            mMsg = itemView.findViewById(R.id.msg);
            mTime = itemView.findViewById(R.id.time);
            mRedPoint = itemView.findViewById(R.id.red_point);
        }
    }
}
