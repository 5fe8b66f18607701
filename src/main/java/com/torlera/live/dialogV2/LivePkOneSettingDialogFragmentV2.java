/*
 * Centered dialog where the anchor picks a PK duration and a punishment duration, each from the
 * same four preset options. Each choice is kept as an index that a bottom-list popup updates. Both
 * indexes map by position into minute arrays. Start sends the two minute values and the opponent
 * uid, taken from the host activity, to the server. On code 0 it asks the host activity to apply
 * for the link-mic PK and then closes.
 */
package com.torlera.live.dialogV2;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.activityv2.LiveAnchorActivityV2;
import com.torlera.live.http.LiveHttpUtil;

public class LivePkOneSettingDialogFragmentV2 extends AbsDialogFragment implements View.OnClickListener {
    // PK对战start_pk模块相关属性
    private int mCurrentTeamType = 0;
    private LinearLayout mLlTimeSelector; // PK时间选择器
    private TextView mTvSelectedTime; // 显示选中的时间
    /**
     * Labels share their index with both value arrays, and the punishment selector reuses these
     * labels, so all three arrays must keep the same length and order.
     */
    private String[] mTimeOptions = {"1分钟", "3分钟", "5分钟", "10分钟"};
    private int[] mTimeValues = {1, 3, 5, 10}; // 对应的分钟数
    private int[] mTimePulishValues = {1, 3, 5, 10}; // 对应的分钟数
    /**
     * Index 1 is "3分钟", which maps to 3 minutes in both value arrays.
     */
    private int mSelectedTimeIndex = 1; // 默认选择3分钟
    private int mSelectedPulishTimeIndex = 1; // 默认选择3分钟
    private LinearLayout mLlTimePunish;
    private TextView mTvPinishTime;
    private View mBtnCancel;

    private View mBtnStartPk;
    

    
    private String mStream;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pktime_set;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed 320dp width, centered, with height following the content.
        params.width = DpUtil.dp2px(320);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No arguments are read; everything comes from the host activity and the preset arrays.
        initView();
        initData();
    }

    private void initView() {
        // 初始化PK模块
        mLlTimeSelector = (LinearLayout) findViewById(R.id.ll_time_selector);
        mTvSelectedTime = (TextView) findViewById(R.id.tv_selected_time);
        mLlTimePunish = (LinearLayout) findViewById(R.id.ll_time_punish);
        mTvPinishTime = (TextView) findViewById(R.id.tv_pinish_time);

        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnStartPk = findViewById(R.id.btn_start_pk);
        
        Log.d("LivePkSettingDialogFragmentV2", "initView: mBtnStartPk = " + mBtnStartPk);
        // 设置点击事件
        mLlTimeSelector.setOnClickListener(this);
        mLlTimePunish.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        
        // 直接绑定开始PK按钮点击事件
        if (mBtnStartPk != null) {
            mBtnStartPk.setOnClickListener(this);
            Log.d("LivePkSettingDialogFragmentV2", "开始PK按钮点击事件已设置");
        } else {
            Log.e("LivePkSettingDialogFragmentV2", "开始PK按钮未找到！");
        }
    }

    private void initData() {
        // 获取直播流信息
        if (mContext instanceof LiveActivityV2) {
            mStream = ((LiveActivityV2) mContext).getStream();
        }

        // 初始化PK模块
        mTvSelectedTime.setText(mTimeOptions[mSelectedTimeIndex]);
        mTvPinishTime.setText(mTimeOptions[mSelectedPulishTimeIndex]);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Log.d("LivePkSettingDialogFragmentV2", "onClick: " + id + ", btn_start_pk: " + R.id.btn_start_pk);
        if (id == R.id.ll_time_selector) {
            // 显示时间选择器
            showTimeSelector();
        } else if (id == R.id.ll_time_punish) {
            showTimePulishSelector();
        } else if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_start_pk) {
            // 开始PK
            Log.d("LivePkSettingDialogFragmentV2", "点击了开始PK按钮");

            setPk();
        }
    }

    /**
     * 显示时间选择器
     */
    private void showTimeSelector() {
        // The popup lists mTimeOptions, so the position it reports is a valid index into both
        // value arrays.
        new XPopup.Builder(mContext)
                .asBottomList("选择PK时间", mTimeOptions, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // For example, choosing "5分钟" gives position 2, and mTimeValues[2] sends 5
                        // minutes.
                        mSelectedTimeIndex = position;
                        mTvSelectedTime.setText(text);
                    }
                })
                .show();
    }

    private void showTimePulishSelector() {

        new XPopup.Builder(mContext)
                .asBottomList("选择惩罚时间", mTimeOptions, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Same as the PK time selector, but the index is used for
                        // mTimePulishValues.
                        mSelectedPulishTimeIndex = position;
                        mTvPinishTime.setText(text);
                    }
                })
                .show();
    }

    
    private void setPk() {
        Log.d("LivePkSettingDialogFragmentV2", "startPk() 被调用");
        

        
        // The host activity must be a LiveAnchorActivityV2; it supplies the uid of the anchor
        // being challenged.
        String pkuid = ((LiveAnchorActivityV2)mContext).getPkUid();

        // 调用PK接口
        LiveHttpUtil.setPk(mTimeValues[mSelectedTimeIndex], mTimePulishValues[mSelectedPulishTimeIndex], pkuid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.d("LivePkSettingDialogFragmentV2", "PK接口返回: code=" + code + ", msg=" + msg + ", info=" + (info != null ? info.length : 0));
                if (info != null && info.length > 0) {
                    Log.d("LivePkSettingDialogFragmentV2", "PK接口返回原始数据: " + info[0]);
                }
                
                // On code 0 the link-mic request runs before dismiss; if it throws, the dialog
                // stays open and a failure toast is shown.
                if (code == 0) {
                    // PK设置成功后申请连麦PK
                    try {
                        // 申请连麦PK（邀请PK主播）
                        ((LiveAnchorActivityV2) mContext).applyLinkMicPk();
                        dismiss();
                    } catch (Exception e) {
                        Log.e("LivePkSettingDialogFragmentV2", "PK结果解析异常: " + e.getMessage());
                        e.printStackTrace();
                        ToastUtil.show("PK开始失败，请重试");
                    }
                } else {
                    Log.e("LivePkSettingDialogFragmentV2", "PK接口返回错误: code=" + code + ", msg=" + msg);
            // A null server message falls back to the generic failure text.
            ToastUtil.show(msg != null ? msg : "PK开始失败，请重试");
                }
            }

            @Override
            public void onError() {
                // On a network error the dialog stays open so the anchor can press start again.
                Log.e("LivePkSettingDialogFragmentV2", "PK接口网络错误");
                ToastUtil.show("网络错误，请重试");
            }

            @Override
            public void onFinish() {
                // Runs after success or error and only logs.
                Log.d("LivePkSettingDialogFragmentV2", "PK接口调用完成");
            }
        });
    }

    
    @Override
    protected boolean canCancel() {
        // Back press or a tap outside closes the dialog without sending anything.
        return true;
    }
}
