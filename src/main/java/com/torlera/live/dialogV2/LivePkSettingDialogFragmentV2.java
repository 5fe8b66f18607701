/*
 * Lets the host split seated mic users into a red and a blue team, pick a duration, and ask the
 * server to start a PK. When the dialog is created, it reads the stream id and up to nine seat
 * occupants from the hosting LiveActivityV2. It converts those occupants to UserBean and feeds
 * them to a horizontal PkAvatarAdapter. Tapping a team icon sets mCurrentTeamType and passes it to
 * the adapter, and avatar taps come back through onAvatarClick, which updates the red or blue id
 * list and pushes both lists back to the adapter. Start checks that a team is chosen and both
 * lists are non-empty, then sends integer ids and minutes through LiveHttpUtil.startPk; on a
 * parsed result it asks the activity to show the PK bar and dismisses.
 */
package com.torlera.live.dialogV2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.torlera.common.bean.UserBean;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.adapter.PkAvatarAdapter;
import com.torlera.live.bean.LiveVoiceLinkMicBean;
import com.torlera.live.beanv2.PkStartResultBean;
import com.torlera.live.beanv2.PkTeamUserBean;
import com.torlera.live.http.LiveHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * PK settings dialog
 */
public class LivePkSettingDialogFragmentV2 extends AbsDialogFragment implements View.OnClickListener, PkAvatarAdapter.OnAvatarClickListener {

    private ImageView mIvRedTeamCheck;
    private ImageView mIvBlueTeamCheck;
    private RecyclerView mRvAvatarList;
    private LinearLayout mLlTimeSelector;
    private TextView mTvSelectedTime;
    private View mBtnCancel;
    private View mBtnStartPk;

    private String mStream;
    private List<UserBean> mUserList;
    private PkAvatarAdapter mAvatarAdapter;
    /**
     * Both lists hold string ids in tap order. onAvatarClick keeps each id at most once per list,
     * refreshMicUsers trims them to users still seated, and startPk converts them to integers.
     */
    private List<String> mSelectedRedUserIds = new ArrayList<>(); // selected red team user IDs
    private List<String> mSelectedBlueUserIds = new ArrayList<>(); // selected blue team user IDs
    /**
     * startPk refuses to run while this is 0, and it only leaves 0 through selectTeam.
     */
    private int mCurrentTeamType = 0; // 0: none, 1: red team, 2: blue team

    // Time options
    private String[] mTimeOptions = {"1\u5206\u949f", "3\u5206\u949f", "5\u5206\u949f", "10\u5206\u949f"};
    /**
     * Kept in step with mTimeOptions by index: the popup position chosen in showTimeSelector
     * indexes both arrays, so the two must keep the same length and order.
     */
    private int[] mTimeValues = {1, 3, 5, 10}; // matching minutes
    private int mSelectedTimeIndex = 1; // 3 minutes by default


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pk_setting;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fixed width of 320dp, height follows content, centered on screen.
        layoutParams.width = DpUtil.dp2px(320);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initView must run first, because initData sets the adapter on mRvAvatarList and text on
        // mTvSelectedTime, which initView looks up.
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mIvRedTeamCheck = (ImageView) findViewById(R.id.iv_red_team_check);
        mIvBlueTeamCheck = (ImageView) findViewById(R.id.iv_blue_team_check);
        mRvAvatarList = (RecyclerView) findViewById(R.id.rv_avatar_list);
        mLlTimeSelector = (LinearLayout) findViewById(R.id.ll_time_selector);
        mTvSelectedTime = (TextView) findViewById(R.id.tv_selected_time);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnStartPk = findViewById(R.id.btn_start_pk);
        
        Log.d("LivePkSettingDialogFragmentV2", "initView: mBtnStartPk = " + mBtnStartPk);

        // Click listeners
        mIvRedTeamCheck.setOnClickListener(this);
        mIvBlueTeamCheck.setOnClickListener(this);
        mLlTimeSelector.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        // Only the start button is null-checked; the other views are dereferenced directly, so the
        // layout must contain them.
        if (mBtnStartPk != null) {
            mBtnStartPk.setOnClickListener(this);
            Log.d("LivePkSettingDialogFragmentV2", "\u5f00\u59cbPK\u6309\u94ae\u70b9\u51fb\u4e8b\u4ef6\u5df2\u8bbe\u7f6e");
        } else {
            Log.e("LivePkSettingDialogFragmentV2", "\u5f00\u59cbPK\u6309\u94ae\u672a\u627e\u5230\uff01");
        }

        // Set up RecyclerView
        mRvAvatarList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRvAvatarList.setHasFixedSize(true);
    }

    private void initData() {
        // Get stream ID
        if (mContext instanceof LiveActivityV2) {
            LiveActivityV2 activity = (LiveActivityV2) mContext;
            mStream = activity.getStream();
        }

        // Get users on mic
        mUserList = getMicUsers();
        
        // Set up avatar adapter
        mAvatarAdapter = new PkAvatarAdapter(mContext, mUserList);
        mAvatarAdapter.setOnAvatarClickListener(this);
        mRvAvatarList.setAdapter(mAvatarAdapter);
        
        // Default value of the time selector
        mTvSelectedTime.setText(mTimeOptions[mSelectedTimeIndex]);
    }

    /**
     * Gets the users currently on mic
     */
    private List<UserBean> getMicUsers() {
        List<UserBean> result = new ArrayList<>();
        
        // Any exception while reading seats is logged, and the users gathered up to that point are
        // still returned, so the result may be partial or empty but is never null.
        try {
            if (mContext instanceof LiveActivityV2) {
                LiveActivityV2 activity = (LiveActivityV2) mContext;
                if (activity.getLiveChatRoomLinkMicViewHolder() != null) {
                    // Seats 0 to 8 are read in order, so the list follows seat order; a seat is
                    // skipped when its bean is null, marked empty, or has no uid.
                    for (int i = 0; i < 9; i++) { // 9 mic seats
                        LiveVoiceLinkMicBean linkMicBean = activity.getLiveChatRoomLinkMicViewHolder().getUserBean(i);
                        if (linkMicBean != null && !linkMicBean.isEmpty() && !TextUtils.isEmpty(linkMicBean.getUid())) {
                            // Convert to UserBean
                            UserBean userBean = new UserBean();
                            userBean.setId(linkMicBean.getUid());
                            userBean.setUserNiceName(linkMicBean.getUserName());
                            userBean.setAvatar(linkMicBean.getAvatar());
                            userBean.setGarlandUrl(linkMicBean.getGarlandUrl());
                            
                            result.add(userBean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("LivePkSettingDialogFragmentV2", "\u83b7\u53d6\u9ea6\u4e0a\u7528\u6237\u5217\u8868\u5931\u8d25: " + e.getMessage());
        }
        
        return result;
    }


    @Override
    public void onClick(View v) {
        // Dispatch is by view id; clicks from any view not listed below do nothing beyond the log
        // line.
        int id = v.getId();
        Log.d("LivePkSettingDialogFragmentV2", "onClick: " + id + ", btn_start_pk: " + R.id.btn_start_pk);
        
        if (id == R.id.iv_red_team_check) {
            selectTeam(1); // red team
        } else if (id == R.id.iv_blue_team_check) {
            selectTeam(2); // blue team
        } else if (id == R.id.ll_time_selector) {
            showTimeSelector();
        } else if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_start_pk) {
            Log.d("LivePkSettingDialogFragmentV2", "\u70b9\u51fb\u4e86\u5f00\u59cbPK\u6309\u94ae");
            startPk();
        }
    }


    /**
     * Selects a team
     */
    private void selectTeam(int teamType) {
        // Only the current team changes; ids already chosen for either team are kept.
        mCurrentTeamType = teamType;
        
        // Update check icons
        if (teamType == 1) {
            mIvRedTeamCheck.setImageResource(R.mipmap.icon_pk_check_y);
            mIvBlueTeamCheck.setImageResource(R.mipmap.icon_pk_check_n);
        } else {
            mIvRedTeamCheck.setImageResource(R.mipmap.icon_pk_check_n);
            mIvBlueTeamCheck.setImageResource(R.mipmap.icon_pk_check_y);
        }
        
        // Tell the adapter
        mAvatarAdapter.setCurrentTeamType(teamType);
    }

    /**
     * Shows the time selector
     */
    private void showTimeSelector() {
        // The chosen position becomes the index into mTimeValues and the chosen text becomes the
        // label; closing the popup without a choice leaves both unchanged.
        new XPopup.Builder(mContext)
                .asBottomList("\u9009\u62e9PK\u65f6\u95f4", mTimeOptions, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mSelectedTimeIndex = position;
                        mTvSelectedTime.setText(text);
                    }
                })
                .show();
    }

    /**
     * Starts the PK
     */
    private void startPk() {
        Log.d("LivePkSettingDialogFragmentV2", "startPk() \u88ab\u8c03\u7528");
        
        // A team must be selected
        if (mCurrentTeamType == 0) {
            Log.d("LivePkSettingDialogFragmentV2", "\u672a\u9009\u62e9\u961f\u4f0d");
            ToastUtil.show("\u8bf7\u5148\u9009\u62e9\u961f\u4f0d");
            return;
        }
        
        // Both teams need users
        if (mSelectedRedUserIds.isEmpty() || mSelectedBlueUserIds.isEmpty()) {
            Log.d("LivePkSettingDialogFragmentV2", "\u7ea2\u961f\u7528\u6237\u6570: " + mSelectedRedUserIds.size() + ", \u84dd\u961f\u7528\u6237\u6570: " + mSelectedBlueUserIds.size());
            ToastUtil.show("\u8bf7\u4e3a\u7ea2\u961f\u548c\u84dd\u961f\u90fd\u9009\u62e9\u7528\u6237");
            return;
        }
        
        Log.d("LivePkSettingDialogFragmentV2", "\u5f00\u59cb\u8c03\u7528PK\u63a5\u53e3");
        // Call the PK API
        List<Integer> redTeamIds = getSelectedUserIds(mSelectedRedUserIds);
        List<Integer> blueTeamIds = getSelectedUserIds(mSelectedBlueUserIds);
        
        Log.d("LivePkSettingDialogFragmentV2", "\u8c03\u7528PK\u63a5\u53e3: stream=" + mStream + ", redTeam=" + redTeamIds + ", blueTeam=" + blueTeamIds + ", duration=" + mTimeValues[mSelectedTimeIndex]);
        
        // Duration goes out in minutes from mTimeValues; with the default index 1 it sends 3.
        LiveHttpUtil.startPk(mStream, redTeamIds, blueTeamIds, mTimeValues[mSelectedTimeIndex], new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.d("LivePkSettingDialogFragmentV2", "PK\u63a5\u53e3\u8fd4\u56de: code=" + code + ", msg=" + msg + ", info=" + (info != null ? info.length : 0));
                if (info != null && info.length > 0) {
                    Log.d("LivePkSettingDialogFragmentV2", "PK\u63a5\u53e3\u8fd4\u56de\u539f\u59cb\u6570\u636e: " + info[0]);
                }
                
                // Success needs code 0 and at least one info element; info[0] is the JSON object
                // parsed into PkStartResultBean.
                if (code == 0 && info != null && info.length > 0) {
                    try {
                        Log.d("LivePkSettingDialogFragmentV2", "PK\u63a5\u53e3\u8fd4\u56de\u6570\u636e: " + info[0]);
                        
                        // Parse into PkStartResultBean
                        PkStartResultBean result = (PkStartResultBean) JSONUtil.parseObjectOrNull(JSONUtil.parseObject(info[0]), PkStartResultBean.class).orElse(null);
                        if (result != null) {
                            Log.d("LivePkSettingDialogFragmentV2", "PK\u5f00\u59cb\u6210\u529f\uff0c\u51c6\u5907\u663e\u793aPK\u6761");
                            // PK started, show the PK bar
                            List<PkTeamUserBean> redTeam = result.getRedTeam();
                            List<PkTeamUserBean> blueTeam = result.getBlueTeam();
                            
                            // The duration used here comes from the server result, not the local
                            // selection; 5 minutes becomes 300 seconds. The dialog is dismissed
                            // only after the bar request is made.
                            showPkBar(redTeam, blueTeam, result.getDuration() * 60); // minutes to seconds
                            
                            // Close the dialog
                            dismiss();
                        } else {
                            Log.e("LivePkSettingDialogFragmentV2", "PK\u7ed3\u679c\u89e3\u6790\u5931\u8d25");
                            ToastUtil.show("PK\u5f00\u59cb\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        }
                        
                    } catch (Exception e) {
                        Log.e("LivePkSettingDialogFragmentV2", "PK\u7ed3\u679c\u89e3\u6790\u5f02\u5e38: " + e.getMessage());
                        e.printStackTrace();
                        ToastUtil.show("PK\u5f00\u59cb\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                    }
                } else {
                    Log.e("LivePkSettingDialogFragmentV2", "PK\u63a5\u53e3\u8fd4\u56de\u9519\u8bef: code=" + code + ", msg=" + msg);
                    // Shows the server message when present, otherwise a generic failure text; the
                    // dialog stays open with its selections, so Start can be pressed again.
                    ToastUtil.show(msg != null ? msg : "PK\u5f00\u59cb\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                }
            }

            @Override
            public void onError() {
                // A network failure only toasts; team choice and selections are kept for a retry.
                Log.e("LivePkSettingDialogFragmentV2", "PK\u63a5\u53e3\u7f51\u7edc\u9519\u8bef");
                ToastUtil.show("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
            }
            
            @Override
            public void onFinish() {
                // Runs after either outcome and only logs, so no loading state needs clearing
                // here.
                Log.d("LivePkSettingDialogFragmentV2", "PK\u63a5\u53e3\u8c03\u7528\u5b8c\u6210");
            }
        });
    }

    /**
     * Shows the PK bar
     */
    private void showPkBar(List<PkTeamUserBean> redTeam, List<PkTeamUserBean> blueTeam, int totalSeconds) {
        // When the host is not LiveActivityV2 this does nothing, yet the caller still dismisses
        // the dialog.
        if (mContext instanceof LiveActivityV2) {
            LiveActivityV2 activity = (LiveActivityV2) mContext;
            activity.showPkBar(redTeam, blueTeam, totalSeconds);
        }
    }

    /**
     * Gets the user beans for the given user IDs
     */
    private List<UserBean> getSelectedUsers(List<String> selectedIds) {
        // Keeps the order of selectedIds, takes the first user whose id matches, and drops ids
        // with no matching user in mUserList.
        List<UserBean> selectedUsers = new ArrayList<>();
        for (String userId : selectedIds) {
            for (UserBean user : mUserList) {
                if (user.getId().equals(userId)) {
                    selectedUsers.add(user);
                    break;
                }
            }
        }
        return selectedUsers;
    }

    /**
     * Converts user IDs to integers
     */
    private List<Integer> getSelectedUserIds(List<String> selectedIds) {
        List<Integer> userIds = new ArrayList<>();
        for (String id : selectedIds) {
            // Each id must be a decimal integer string; otherwise Integer.parseInt throws
            // NumberFormatException, which is not caught here or in startPk.
            userIds.add(Integer.parseInt(id));
        }
        return userIds;
    }

    @Override
    public void onAvatarClick(UserBean user, int teamType, boolean isSelected) {
        // isSelected, reported by the adapter, decides whether the tap removes or adds; any
        // teamType other than 1 goes to the blue list. Both lists are then pushed back so the
        // adapter redraws its marks.
        if (isSelected) {
            // Already selected: remove
            if (teamType == 1) {
                mSelectedRedUserIds.remove(user.getId());
            } else {
                mSelectedBlueUserIds.remove(user.getId());
            }
        } else {
            // Not selected: add to the team
            if (teamType == 1) {
                // The contains check keeps a repeated tap from adding the same id twice to one
                // team.
                if (!mSelectedRedUserIds.contains(user.getId())) {
                    mSelectedRedUserIds.add(user.getId());
                }
            } else {
                if (!mSelectedBlueUserIds.contains(user.getId())) {
                    mSelectedBlueUserIds.add(user.getId());
                }
            }
        }
        
        // Update selection state in the adapter
        mAvatarAdapter.setSelectedUsers(mSelectedRedUserIds, mSelectedBlueUserIds);
    }
    
    /**
     * Refreshes the users on mic
     */
    public void refreshMicUsers() {
        // Does nothing until initData has created an adapter. A new adapter is built from the
        // current seats, and the team and the selections of users still on mic are applied
        // again so they survive the refresh.
        if (mAvatarAdapter != null) {
            List<UserBean> newMicUsers = getMicUsers();
            mUserList = newMicUsers;
            List<String> micUserIds = new ArrayList<>();
            for (UserBean user : newMicUsers) {
                micUserIds.add(user.getId());
            }
            // Drops ids of users no longer seated: red [7, 9] with seats now holding 9 and 12
            // leaves red [9].
            mSelectedRedUserIds.retainAll(micUserIds);
            mSelectedBlueUserIds.retainAll(micUserIds);
            // A fresh adapter replaces the old one, so the listener, team type and selections must
            // all be applied to it again after setAdapter.
            mAvatarAdapter = new PkAvatarAdapter(mContext, newMicUsers);
            mAvatarAdapter.setOnAvatarClickListener(this);
            mRvAvatarList.setAdapter(mAvatarAdapter);
            mAvatarAdapter.setCurrentTeamType(mCurrentTeamType);
            mAvatarAdapter.setSelectedUsers(mSelectedRedUserIds, mSelectedBlueUserIds);
        }
    }
    
}
