/*
 * Bottom-sheet dialog where the anchor sets the song-request starting gift and the minimum price
 * for jumping the queue. It reads the stream id from its arguments and fills the form from two
 * class-wide static values, so every instance starts from the last saved settings. Picking a gift
 * in the child selector dialog changes only this instance's choice. Save checks the input, sends
 * the stream, gift id and price to the server, and writes the gift and price back to the statics
 * only when the server answers with code 0.
 */
package com.torlera.live.dialogV2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.torlera.common.bean.LiveGiftBean;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.http.LiveHttpUtil;

public class LiveOrderSongFragmentV2_2 extends AbsDialogFragment implements View.OnClickListener {
    private static final String TAG = "LiveOrderSongFragmentV2_2";
    // 静态变量保存当前点唱起始礼物，未设置时使用默认礼物（小心心）
    private static LiveGiftBean sCurrentOrderSongGift;
    // 静态变量保存插队价格，默认100钻石
    private static int sJumpPrice = 100;
    
    private SwitchCompat mSoundSwitch;
    private TextView mBtnSetGift;
    private EditText mEtCutPrice;
    private TextView mBtnCancel;
    private TextView mBtnSave;
    private TextView mTvGiftDisplay; // 显示礼物名称和价格的TextView
    
    // 当前选择的礼物
    private LiveGiftBean mSelectedGift;
    /**
     * Stream id read from the "liveStream" argument and sent with the save request.
     */
    private String mStream;
    
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_song_2;
    }
    
    @Override
    protected boolean canCancel() {
        return true;
    }
    
    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }
    
    @Override
    protected void setWindowAttributes(Window window) {
        // Full width, content height, pinned to the bottom with a slide-up animation, so it shows
        // as a bottom sheet.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Views are bound and filled only when arguments exist; newInstance always supplies them.
        if (bundle == null) {
            return;
        }
        mStream = bundle.getString("liveStream");
        initViews();
        initData();
    }
    
    private void initViews() {
        mSoundSwitch = (SwitchCompat) findViewById(R.id.sound_switch);
        mBtnSetGift = (TextView) findViewById(R.id.btn_set_gift);
        mEtCutPrice = (EditText) findViewById(R.id.et_cut_price);
        mBtnCancel = (TextView) findViewById(R.id.btn_cancel);
        mBtnSave = (TextView) findViewById(R.id.btn_save);
        // 初始化tv_gift_display，用于显示礼物名称和价格
        mTvGiftDisplay = (TextView) findViewById(R.id.tv_gift_display);
        
        // 设置点击监听器
        mBtnSetGift.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
    }
    
    /**
     * Gift and price come from the statics, so closing without saving leaves the next dialog
     * showing the previously saved values.
     */
    private void initData() {
        // 获取当前点唱起始礼物：优先使用已设置的礼物，否则使用默认值
        mSelectedGift = getCurrentOrderSongGift();
        updateGiftDisplay();
        
        // 默认开启提示音开关
        mSoundSwitch.setChecked(true);
        // 插队底价置为静态变量中保存的价格
        mEtCutPrice.setText(String.valueOf(sJumpPrice));
        
        // 更新礼物名称和价格显示
        if (mSelectedGift != null && mSelectedGift.getId() > 0) {
            updateGiftDisplay();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the three buttons registered in initViews reach here.
        int id = v.getId();
        Log.d(TAG, "onClick: 点击了按钮，id=" + id);
        
        if (id == R.id.btn_set_gift) {
            Log.d(TAG, "onClick: 点击设置礼物按钮");
            openGiftSettingDialog();
        } else if (id == R.id.btn_cancel) {
            Log.d(TAG, "onClick: 点击取消按钮");
            dismiss();
        } else if (id == R.id.btn_save) {
            Log.d(TAG, "onClick: 点击保存按钮");
            saveOrderSongSettings();
        }
    }
    
    /**
     * 打开礼物设置弹窗
     */
    private void openGiftSettingDialog() {
        // Shown through the child fragment manager, so the selector's lifecycle is tied to this
        // dialog.
        GiftSelectDialogFragment dialog = GiftSelectDialogFragment.newInstance();
        dialog.setOnGiftSelectListener(new GiftSelectDialogFragment.OnGiftSelectListener() {
            @Override
            public void onGiftSelected(LiveGiftBean gift) {
                // Only this dialog holds the choice; like the jump price, the static field takes it
                // only after the server accepts a save.
                mSelectedGift = gift;
                updateGiftDisplay();
            }
        });
        dialog.show(getChildFragmentManager(), "GiftSelectDialog");
    }
    
    /**
     * 更新礼物显示
     * 格式：礼物名称(礼物价格钻石)
     */
    private void updateGiftDisplay() {
        // Skips the update when there is no gift yet or the views are not bound.
        if (mSelectedGift != null && mTvGiftDisplay != null) {
            // 格式化：礼物名称(价格钻石)
            String displayText = mSelectedGift.getName() + "(" + mSelectedGift.getPrice() + "钻石)";
            mTvGiftDisplay.setText(displayText);
        }
    }
    
    /**
     * 保存点唱设置
     */
    private void saveOrderSongSettings() {
        Log.d(TAG, "saveOrderSongSettings: 开始保存设置");
        
        boolean isEnabled = mSoundSwitch.isChecked();
        String cutPriceStr = mEtCutPrice.getText().toString().trim();
        
        Log.d(TAG, "saveOrderSongSettings: isEnabled=" + isEnabled + ", cutPriceStr=" + cutPriceStr);
        
        // Blank input is rejected before parsing, with its own message.
        if (TextUtils.isEmpty(cutPriceStr)) {
            Log.d(TAG, "saveOrderSongSettings: 插队底价为空");
            ToastUtil.show("请输入插队底价");
            return;
        }
        
        // 验证插队价格
        int jumpPrice;
        try {
            // "100" gives 100. "0" or "-5" parses but fails the lower bound. "abc", "1.5" and
            // values beyond int range such as "99999999999" all throw NumberFormatException.
            jumpPrice = Integer.parseInt(cutPriceStr);
            if (jumpPrice < 1) {
                ToastUtil.show("插队底价不能小于1钻石");
                return;
            }
        } catch (NumberFormatException e) {
            ToastUtil.show("请输入有效的数字");
            return;
        }
        
        // 检查是否选择了礼物
        if (mSelectedGift == null || mSelectedGift.getId() <= 0) {
            Log.d(TAG, "saveOrderSongSettings: 未选择礼物");
            ToastUtil.show("请选择点唱起始礼物");
            return;
        }
        
        Log.d(TAG, "saveOrderSongSettings: 准备调用接口，stream=" + mStream + ", giftId=" + mSelectedGift.getId() + ", jumpPrice=" + jumpPrice);
        
        // 调用接口保存设置
        LiveHttpUtil.setRoomSettings(mStream, mSelectedGift.getId(), jumpPrice, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.d(TAG, "setRoomSettings onSuccess: code=" + code + ", msg=" + msg);
                
                // Only code 0 counts as success; any other code shows the server's message and
                // keeps the dialog open with the statics unchanged.
                if (code == 0) {
                    // 保存当前礼物到静态变量
                    setCurrentOrderSongGift(mSelectedGift);
                    // 保存插队价格到静态变量
                    setJumpPrice(jumpPrice);
                    
                    Log.d(TAG, "setRoomSettings: 保存成功");
                    ToastUtil.show("设置保存成功");
                    dismiss();
                } else {
                    Log.d(TAG, "setRoomSettings: 保存失败，code=" + code + ", msg=" + msg);
                    ToastUtil.show(msg);
                }
            }
            
            @Override
            public void onError() {
                // On a network error nothing is stored and the dialog stays open so the user can
                // retry.
                Log.d(TAG, "setRoomSettings: 网络错误");
                ToastUtil.show("网络错误，请重试");
            }
        });
    }
    
    /**
     * 获取当前点唱起始礼物（静态变量）
     * 未设置时返回一个新的默认礼物（小心心），不写入静态变量
     */
    public static LiveGiftBean getCurrentOrderSongGift() {
        // When a gift has been saved, the stored instance itself is returned, so changes a caller
        // makes to it are seen by every later reader.
        LiveGiftBean gift = sCurrentOrderSongGift;
        if (gift == null) {
            // 默认礼物：小心心
            gift = new LiveGiftBean();
            gift.setId(1);
            gift.setName("小心心");
            gift.setPrice("9");
            gift.setIcon("小心心图标");
        }
        return gift;
    }
    
    /**
     * 设置当前点唱起始礼物（静态变量）
     */
    public static void setCurrentOrderSongGift(LiveGiftBean gift) {
        // Stores the reference as given; passing null makes the getter fall back to the default
        // gift again.
        sCurrentOrderSongGift = gift;
    }
    
    /**
     * 设置插队价格（静态变量）
     */
    public static void setJumpPrice(int price) {
        // No range check here; the save path only passes values of 1 or more.
        sJumpPrice = price;
    }
    
    /**
     * 获取插队价格（静态变量）
     */
    public static int getJumpPrice() {
        return sJumpPrice;
    }
    
    /**
     * 创建弹窗
     * @param stream 直播流ID
     */
    public static LiveOrderSongFragmentV2_2 newInstance(String stream) {
        LiveOrderSongFragmentV2_2 fragment = new LiveOrderSongFragmentV2_2();
        Bundle args = new Bundle();
        // The key must match the one read in onActivityCreated.
        args.putString("liveStream", stream);
        fragment.setArguments(args);
        return fragment;
    }
}
