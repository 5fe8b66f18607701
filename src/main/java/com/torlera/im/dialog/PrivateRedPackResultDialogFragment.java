/*
 * Displays the result of opening a private-chat red packet: the sender's avatar and name line, the
 * packet title, the amount, and a fixed note that the money went into the balance.
 * setRedPackResult stores the data beforehand, and onActivityCreated reads it once when the view
 * is set up.
 */
package com.torlera.im.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.utils.DpUtil;
import com.torlera.im.R;

/**
 * 私聊红包领取结果弹窗
 */
public class PrivateRedPackResultDialogFragment extends AbsDialogFragment {

    private ImageView mAvatar;
    private TextView mSenderName;
    private TextView mRedPackTitle;
    private TextView mRedPackAmount;
    private TextView mBalanceHint;

    private String mSenderAvatar;
    private String mSenderNickname;
    private String mTitle;
    private String mAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_private_red_pack_result;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    /**
     * Fixed 280 x 400 dp window centred on screen, converted to pixels for the current density.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtil.dp2px(280);
        params.height = DpUtil.dp2px(400);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * Values are held only in fields and are read once in onActivityCreated, so they must be set
     * before the view is created; nothing refreshes the views afterwards.
     */
    public void setRedPackResult(String senderAvatar, String senderNickname, String title, String amount) {
        mSenderAvatar = senderAvatar;
        mSenderNickname = senderNickname;
        mTitle = title;
        mAmount = amount;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAvatar = mRootView.findViewById(R.id.avatar);
        mSenderName = mRootView.findViewById(R.id.sender_name);
        mRedPackTitle = mRootView.findViewById(R.id.red_pack_title);
        mRedPackAmount = mRootView.findViewById(R.id.red_pack_amount);
        mBalanceHint = mRootView.findViewById(R.id.balance_hint);

        // Each value is applied only if it is non-empty and its view exists, so a null or empty
        // value leaves that view as laid out.
        if (!TextUtils.isEmpty(mSenderAvatar) && mAvatar != null) {
            ImgLoader.displayAvatar(mContext, mSenderAvatar, mAvatar);
        }
        if (!TextUtils.isEmpty(mSenderNickname) && mSenderName != null) {
            // Appends a fixed suffix to the nickname to form the sender line.
            mSenderName.setText(mSenderNickname + "发出的红包");
        }
        if (!TextUtils.isEmpty(mTitle) && mRedPackTitle != null) {
            mRedPackTitle.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mAmount) && mRedPackAmount != null) {
            mRedPackAmount.setText(mAmount);
        }
        if (mBalanceHint != null) {
            // Set whatever the other values are, as long as the view exists.
            mBalanceHint.setText("已存入余额");
        }
    }
}
