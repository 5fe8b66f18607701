/*
 * Shows a bottom-sheet dialog where the user picks a user on the mic and submits a song request
 * paid with a gift. onActivityCreated reads the stream from the arguments and the host uid from
 * the hosting activity, binds the views, then fills the mic list from the activity and loads the
 * gift from the room-settings request. That request runs asynchronously; any failure falls back to
 * the static gift from LiveOrderSongFragmentV2_2. The order button checks the selection and gift,
 * then calls singRequest when hosted in LiveAnchorActivityV2 and sendGift otherwise. The list
 * button closes this dialog and opens QueueListFragment.
 */
package com.torlera.live.dialogV2;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.bean.LiveGiftBean;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.adapter.MicUserAdapter;
import com.torlera.live.bean.LiveVoiceLinkMicBean;
import com.torlera.live.bean.RoomSettingsBean;
import com.torlera.live.http.LiveHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 点歌列表面板
 * 主播：从麦位用户列表中选择点歌对象
 * 观众：给麦上用户点歌
 * 点歌礼物取自房间设置，失败时使用LiveOrderSongFragmentV2_2中的点歌礼物
 */
public class OrderListFragment extends AbsDialogFragment implements View.OnClickListener {

    // 麦位用户列表
    private RecyclerView mRecyclerMicUsers;
    /**
     * Rebuilt by showMicUsers or showNoMicUsers; stays null when the host is not LiveActivityV2,
     * since loadMicUsers then sets no adapter.
     */
    private MicUserAdapter mMicUserAdapter;

    // 礼物显示
    private ImageView mIvGift;
    private TextView mTvGiftName;
    private TextView mTvGiftPrice;

    // 按钮
    private TextView mBtnOrderSong;
    private TextView mBtnOrderList;

    // 数据
    private String mStream;
    /**
     * Host uid read from LiveActivityV2 in onActivityCreated; only the audience path uses it, as
     * the first argument to sendGift.
     */
    private String mLiveUid;
    /**
     * Holds only occupied seats, so its indexes are list positions, not seat numbers; null until
     * loadMicUsers assigns it.
     */
    private List<LiveVoiceLinkMicBean> mMicUsers;
    /**
     * Set by the room-settings callback or by loadDefaultGift; null blocks ordering in
     * handleOrderSong.
     */
    private LiveGiftBean mSelectedGift;
    /**
     * Index into mMicUsers; -1 means nothing selected, and handleOrderSong rejects that value.
     */
    private int mSelectedMicPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_list;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    /**
     * Makes the dialog full width and content height, anchored to the bottom and sliding in from
     * below.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
    }

    /**
     * Without arguments this returns before initViews, so no view is bound and no button gets a
     * listener.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // Key matches the one written by newInstance; a missing key leaves mStream null and forces
        // the default gift.
        mStream = bundle.getString("liveStream");
        
        // 获取主播ID
        if (mContext instanceof com.torlera.live.activityv2.LiveActivityV2) {
            com.torlera.live.activityv2.LiveActivityV2 liveActivity = 
                (com.torlera.live.activityv2.LiveActivityV2) mContext;
            // Any other host leaves mLiveUid null, which is later passed unchanged to sendGift.
            mLiveUid = liveActivity.getLiveUid();
        }

        // Views must be bound first because both loaders in initData write to the RecyclerView and
        // the gift views.
        initViews();
        initData();
    }

    private void initViews() {
        mRecyclerMicUsers = (RecyclerView) findViewById(R.id.recycler_mic_users);
        mIvGift = (ImageView) findViewById(R.id.iv_gift);
        mTvGiftName = (TextView) findViewById(R.id.tv_gift_name);
        mTvGiftPrice = (TextView) findViewById(R.id.tv_gift_price);
        mBtnOrderSong = (TextView) findViewById(R.id.btn_order_song);
        mBtnOrderList = (TextView) findViewById(R.id.btn_order_list);

        // 设置RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerMicUsers.setLayoutManager(layoutManager);

        // 设置点击监听
        mBtnOrderSong.setOnClickListener(this);
        mBtnOrderList.setOnClickListener(this);
    }

    /**
     * Position 0 is set even when the list is empty; handleOrderSong's size check then rejects the
     * order.
     */
    private void initData() {
        // 加载麦位用户列表
        loadMicUsers();
        
        // 加载点歌礼物信息
        loadOrderSongGift();
        
        // 默认选中第一个有效用户
        mSelectedMicPosition = 0;
    }

    /**
     * Runs only when the host is LiveActivityV2; any exception while reading or filtering falls
     * back to an empty list.
     */
    private void loadMicUsers() {
        try {
            if (mContext instanceof com.torlera.live.activityv2.LiveActivityV2) {
                com.torlera.live.activityv2.LiveActivityV2 liveActivity = 
                    (com.torlera.live.activityv2.LiveActivityV2) mContext;
                
                // 尝试获取真实的麦位用户数据
                List<LiveVoiceLinkMicBean> realMicUsers = liveActivity.getMicUsers();
                // A null or empty list from the activity goes straight to the empty state.
                if (realMicUsers != null && realMicUsers.size() > 0) {
                    // 过滤掉空位，只保留有真实用户的麦位
                    mMicUsers = new ArrayList<>();
                    for (int i = 0; i < realMicUsers.size(); i++) {
                        LiveVoiceLinkMicBean bean = realMicUsers.get(i);
                        // Drops null and empty seats, compacting positions: seats [A, empty, B]
                        // become [A, B], so picking B selects index 1.
                        if (bean != null && !bean.isEmpty()) {
                            mMicUsers.add(bean);
                        }
                    }
                    
                    if (mMicUsers.size() > 0) {
                        showMicUsers();
                    } else {
                        showNoMicUsers();
                    }
                } else {
                    showNoMicUsers();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showNoMicUsers();
        }
    }

    /**
     * Builds a fresh adapter on the filtered list and routes item clicks to selectMicPosition.
     */
    private void showMicUsers() {
        mMicUserAdapter = new MicUserAdapter(mContext, mMicUsers);
        mMicUserAdapter.setOnItemClickListener(new MicUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, LiveVoiceLinkMicBean micUser) {
                selectMicPosition(position);
            }
        });
        mRecyclerMicUsers.setAdapter(mMicUserAdapter);
        
        // 默认选中第一个用户
        if (mMicUsers.size() > 0) {
            mSelectedMicPosition = 0;
            // Keeps the adapter highlight in step with mSelectedMicPosition so the first user is
            // marked without a click.
            mMicUserAdapter.setSelectedPosition(0);
        }
    }

    /**
     * Replaces mMicUsers with an empty list, so handleOrderSong's size check fails and no order is
     * sent.
     */
    private void showNoMicUsers() {
        // 创建空列表，不显示假数据
        mMicUsers = new ArrayList<>();
        mMicUserAdapter = new MicUserAdapter(mContext, mMicUsers);
        mRecyclerMicUsers.setAdapter(mMicUserAdapter);
    }

    /**
     * The number shown is the list position plus one, so position 0 shows 1; it counts only the
     * filtered users.
     */
    private void selectMicPosition(int position) {
        mSelectedMicPosition = position;
        if (mMicUserAdapter != null) {
            mMicUserAdapter.setSelectedPosition(position);
        }
        
        // 显示选中的麦位信息
        String selectedText = "已选择" + (position + 1) + "号麦";
        ToastUtil.show(selectedText);
    }

    /**
     * A null stream skips the request and uses the default gift immediately.
     */
    private void loadOrderSongGift() {
        // 从房间设置接口获取点歌礼物信息，失败时使用默认礼物
        if (mStream != null) {
            // The callback arrives asynchronously, so the gift views may be blank for a while
            // after the dialog appears.
            LiveHttpUtil.getRoomSettings(mStream, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    Log.d("OrderListFragment", "getRoomSettings接口返回: code=" + code + ", msg=" + msg);
                    // Success needs code 0 and at least one info entry; every other response falls
                    // back to the default gift.
                    if (code == 0 && info != null && info.length > 0) {
                        try {
                            // The settings object comes from the first info element; a null parse
                            // result takes the fallback below.
                            RoomSettingsBean settings = (RoomSettingsBean) JSONUtil.parseObjectOrNull(
                                    JSONUtil.parseObject(info[0]), RoomSettingsBean.class).orElse(null);
                            
                            if (settings != null) {
                                Log.d("OrderListFragment", "房间设置解析成功，开始创建礼物对象");
                                Log.d("OrderListFragment", "房间设置数据 - start_gift_id=" + settings.getStart_gift_id() + 
                                      ", start_gift_name=" + settings.getStart_gift_name() + 
                                      ", start_gift_coin=" + settings.getStart_gift_coin() + 
                                      ", start_gift_icon=" + settings.getStart_gift_icon());
                                
                                // 创建礼物对象
                                mSelectedGift = new LiveGiftBean();
                                mSelectedGift.setId(settings.getStart_gift_id());
                                mSelectedGift.setName(settings.getStart_gift_name());
                                // The coin amount is stored as text, so a coin of 10 becomes the
                                // price "10".
                                mSelectedGift.setPrice(String.valueOf(settings.getStart_gift_coin()));
                                mSelectedGift.setIcon(settings.getStart_gift_icon());
                                
                                Log.d("OrderListFragment", "礼物对象创建完成: id=" + mSelectedGift.getId() + 
                                      ", name=" + mSelectedGift.getName() + 
                                      ", price=" + mSelectedGift.getPrice() + 
                                      ", icon=" + mSelectedGift.getIcon());
                                
                                // 更新显示
                                updateGiftDisplay();
                            } else {
                                Log.e("OrderListFragment", "房间设置解析失败，settings为null");
                                // 如果解析失败，使用默认礼物信息作为兜底
                                loadDefaultGift();
                            }
                        } catch (Exception e) {
                            Log.e("OrderListFragment", "房间设置解析异常: " + e.getMessage());
                            // 如果解析异常，使用默认礼物信息作为兜底
                            loadDefaultGift();
                        }
                    } else {
                        Log.e("OrderListFragment", "getRoomSettings接口调用失败: code=" + code + ", msg=" + msg);
                        // 如果接口调用失败，使用默认礼物信息作为兜底
                        loadDefaultGift();
                    }
                }
                
                @Override
                public void onError() {
                    Log.e("OrderListFragment", "getRoomSettings接口调用异常");
                    // 如果接口调用异常，使用默认礼物信息作为兜底
                    loadDefaultGift();
                }
            });
        } else {
            // 如果没有stream参数，使用默认礼物信息作为兜底
            loadDefaultGift();
        }
    }
    
    /**
     * The static getter may return null; updateGiftDisplay then only logs, and ordering is refused
     * with a toast.
     */
    private void loadDefaultGift() {
        Log.d("OrderListFragment", "loadDefaultGift: 开始加载默认礼物信息");
        // 使用LiveOrderSongFragmentV2_2的当前点歌礼物作为默认礼物
        mSelectedGift = LiveOrderSongFragmentV2_2.getCurrentOrderSongGift();
        if (mSelectedGift != null) {
            Log.d("OrderListFragment", "loadDefaultGift: 默认礼物信息 - id=" + mSelectedGift.getId() + 
                  ", name=" + mSelectedGift.getName() + 
                  ", price=" + mSelectedGift.getPrice() + 
                  ", icon=" + mSelectedGift.getIcon());
        } else {
            Log.e("OrderListFragment", "loadDefaultGift: 默认礼物信息为null");
        }
        updateGiftDisplay();
    }
    
    private void updateGiftDisplay() {
        Log.d("OrderListFragment", "updateGiftDisplay: 开始更新礼物显示");
        if (mSelectedGift != null) {
            Log.d("OrderListFragment", "updateGiftDisplay: 礼物信息 - id=" + mSelectedGift.getId() + 
                  ", name=" + mSelectedGift.getName() + 
                  ", price=" + mSelectedGift.getPrice() + 
                  ", icon=" + mSelectedGift.getIcon());
            
            // 设置礼物名称和价格
            mTvGiftName.setText(mSelectedGift.getName());
            // The price gets the unit suffix, so "10" displays as "10钻石".
            mTvGiftPrice.setText(mSelectedGift.getPrice() + "钻石");
            
            // 加载礼物图片
            if (!mSelectedGift.getIcon().isEmpty()) {
                Log.d("OrderListFragment", "updateGiftDisplay: 开始加载礼物图片，URL=" + mSelectedGift.getIcon());
                Log.d("OrderListFragment", "updateGiftDisplay: mIvGift=" + (mIvGift != null ? "不为null" : "为null"));
                if (mIvGift != null) {
                    // ImgLoader loads the icon into the view using the dialog's context.
                    ImgLoader.display(mContext, mSelectedGift.getIcon(), mIvGift);
                    Log.d("OrderListFragment", "updateGiftDisplay: 已调用ImgLoader.display()");
                } else {
                    Log.e("OrderListFragment", "updateGiftDisplay: mIvGift为null，无法显示礼物图片");
                }
            } else {
                Log.e("OrderListFragment", "updateGiftDisplay: 礼物图标URL为空，无法显示礼物图片");
            }
        } else {
            Log.e("OrderListFragment", "updateGiftDisplay: mSelectedGift为null，无法更新礼物显示");
        }
        Log.d("OrderListFragment", "updateGiftDisplay: 礼物显示更新完成");
    }

    /**
     * Dispatches on the view id; only the two buttons registered in initViews reach here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        
        if (id == R.id.btn_order_song) {
            handleOrderSong();
        } else if (id == R.id.btn_order_list) {
            handleOrderList();
        }
    }

    private void handleOrderSong() {
        // Guard order: selection, then gift, then the index bounds against mMicUsers, then the
        // entry itself, each ending with a toast.
        if (mSelectedMicPosition == -1) {
            ToastUtil.show("请先选择麦位");
            return;
        }

        if (mSelectedGift == null) {
            ToastUtil.show("礼物设置异常");
            return;
        }

        // 确保选择的麦位索引有效（麦上无人时列表为空）
        if (mMicUsers == null || mSelectedMicPosition >= mMicUsers.size()) {
            ToastUtil.show("选择的用户信息异常");
            return;
        }

        // Safe to index here because the check above rejects a null list and any position at or
        // past its size.
        LiveVoiceLinkMicBean targetMicUser = mMicUsers.get(mSelectedMicPosition);
        if (targetMicUser == null) {
            ToastUtil.show("选择的用户信息异常");
            return;
        }

        // 检查当前Activity类型来决定使用哪个接口
        if (mContext instanceof com.torlera.live.activityv2.LiveAnchorActivityV2) {
            // 主播点歌：使用 singRequest 接口
            handleAnchorOrderSong(targetMicUser);
        } else {
            // 观众点歌：使用 sendGift 接口
            handleAudienceOrderSong(targetMicUser);
        }
    }
    
    /**
     * Host path: asks the server to assign the song via singRequest, passing the gift id converted
     * to a string.
     */
    private void handleAnchorOrderSong(LiveVoiceLinkMicBean targetMicUser) {
        // 主播点歌：调用 singRequest 接口
        Log.d("OrderListFragment", "房主点歌: targetUid=" + targetMicUser.getUid() + ", giftId=" + mSelectedGift.getId());
        
        // The loading dialog appears only when the host is an AbsActivity; both callbacks hide it
        // under the same check.
        if (mContext instanceof com.torlera.common.activity.AbsActivity) {
            com.torlera.common.activity.AbsActivity abActivity = (com.torlera.common.activity.AbsActivity) mContext;
            abActivity.showLoadingDialog();
        }
        
        // 调用 singRequest 接口
        LiveHttpUtil.singRequest(mStream, targetMicUser.getUid(), "" + mSelectedGift.getId(), new com.torlera.common.http.HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.d("OrderListFragment", "点歌接口返回: code=" + code + ", msg=" + msg);
                if (mContext instanceof com.torlera.common.activity.AbsActivity) {
                    com.torlera.common.activity.AbsActivity abActivity = (com.torlera.common.activity.AbsActivity) mContext;
                    abActivity.hideLoadingDialog();
                }
                
                // The dialog closes only on code 0, so after a failure the user can retry with the
                // same selection.
                if (code == 0) {
                    // 点歌成功
                    ToastUtil.show("点歌成功！");
                    dismiss();
                } else {
                    // 点歌失败
                    ToastUtil.show("点歌失败：" + msg);
                }
            }
            
            @Override
            public void onError() {
                Log.e("OrderListFragment", "点歌接口调用失败");
                if (mContext instanceof com.torlera.common.activity.AbsActivity) {
                    com.torlera.common.activity.AbsActivity abActivity = (com.torlera.common.activity.AbsActivity) mContext;
                    abActivity.hideLoadingDialog();
                }
                // Network failure keeps the dialog open so the user can retry.
                ToastUtil.show("点歌失败，请重试");
            }
        });
    }
    
    /**
     * Audience path: the request is a single gift of the selected gift id sent to the chosen mic
     * user, with the stream and host uid.
     */
    private void handleAudienceOrderSong(LiveVoiceLinkMicBean targetMicUser) {
        // 观众点歌：给麦上用户送礼物
        Log.d("OrderListFragment", "观众点歌: targetUid=" + targetMicUser.getUid() + ", giftId=" + mSelectedGift.getId());
        
        // 显示loading
        if (mContext instanceof com.torlera.common.activity.AbsActivity) {
            com.torlera.common.activity.AbsActivity abActivity = (com.torlera.common.activity.AbsActivity) mContext;
            abActivity.showLoadingDialog();
        }
        
        // 观众点歌：使用 sendGift 接口
        LiveHttpUtil.sendGift(mLiveUid, // 主播id
                mStream, // 直播间唯一码
                targetMicUser.getUid() + "", // 礼物接受者id
                mSelectedGift.getId(), // 礼物id
                "1", // 礼物数量
                0,
                0,
                null,
                "0",
                "0",
                new com.torlera.common.http.HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        Log.d("OrderListFragment", "送礼物接口返回: code=" + code + ", msg=" + msg);
                        if (mContext instanceof com.torlera.common.activity.AbsActivity) {
                            com.torlera.common.activity.AbsActivity abActivity = (com.torlera.common.activity.AbsActivity) mContext;
                            abActivity.hideLoadingDialog();
                        }
                        
                        // Only code 0 counts as success; any other code shows the server message
                        // and keeps the dialog open.
                        if (code == 0) {
                            // 点歌成功
                            ToastUtil.show("点歌成功！");
                            
                            // 如果当前在LiveActivityV2中，需要发送IM消息到直播间
                            if (mContext instanceof com.torlera.live.activityv2.LiveActivityV2) {
                                com.torlera.live.activityv2.LiveActivityV2 liveActivity = 
                                    (com.torlera.live.activityv2.LiveActivityV2) mContext;
                                // Broadcasts the gift to the room using the gifttoken read from
                                // the first info element; hosts other than LiveActivityV2 skip
                                // this.
                                liveActivity.sendGiftMessage(mSelectedGift, 
                                    JSONUtil.getStringOrNull(JSONUtil.parseObject(info[0]), "gifttoken"), 
                                    null, 0, 0);
                            }
                            
                            // Closes after the optional broadcast, so the message is sent while
                            // the dialog is still attached.
                            dismiss();
                        } else {
                            // 点歌失败
                            ToastUtil.show("点歌失败：" + msg);
                        }
                    }
                    
                    @Override
                    public void onError() {
                        Log.e("OrderListFragment", "送礼物接口调用失败");
                        if (mContext instanceof com.torlera.common.activity.AbsActivity) {
                            com.torlera.common.activity.AbsActivity abActivity = (com.torlera.common.activity.AbsActivity) mContext;
                            abActivity.hideLoadingDialog();
                        }
                        // Same retry behaviour as the host path: the dialog stays open.
                        ToastUtil.show("点歌失败，请重试");
                    }
                });
    }

    /**
     * The dialog is dismissed first; the queue dialog is then shown through the host activity's
     * fragment manager.
     */
    private void handleOrderList() {
        dismiss();

        // True only when the host is a LiveAudienceActivityV2 reached through the LiveActivityV2
        // check; any other context gives false.
        boolean isAudience = false;
        if (mContext instanceof com.torlera.live.activityv2.LiveActivityV2) {
            com.torlera.live.activityv2.LiveActivityV2 base = (com.torlera.live.activityv2.LiveActivityV2) mContext;
            isAudience = (base instanceof com.torlera.live.activityv2.LiveAudienceActivityV2);
        }

        QueueListFragment fragment = new QueueListFragment();
        Bundle bundle = new Bundle();
        // Passes the stream under the key "stream", not the "liveStream" key this dialog reads.
        bundle.putString("stream", mStream);
        bundle.putBoolean("is_audience", isAudience);
        fragment.setArguments(bundle);
        fragment.show(getActivity().getSupportFragmentManager(), "QueueListFragment");
    }

    /**
     * Preferred constructor: stores the stream under "liveStream", the key onActivityCreated
     * reads.
     */
    public static OrderListFragment newInstance(String stream) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("liveStream", stream);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Allows the dialog to be cancelled by the user.
     */
    @Override
    protected boolean canCancel() {
        return true;
    }
}
