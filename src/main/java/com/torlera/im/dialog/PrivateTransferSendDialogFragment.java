/*
 * Shows a fixed-size dialog for giving coins to the user whose uid is in the fragment arguments. A
 * tap validates the typed amount and then calls the transfer API over HTTP; on success, a C2C IM
 * message with a small JSON payload informs the recipient. mSentCoin records a transfer the server
 * has already accepted, so after an IM failure the next tap resends only the message. mSending
 * ignores taps while either step is running.
 */
package com.torlera.im.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.im.R;
import com.torlera.im.bean.ImMessageBean;
import com.torlera.im.http.ImHttpUtil;
import com.torlera.im.utils.ImMessageUtil;

public class PrivateTransferSendDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private EditText mEditAmount;
    private TextView mBtnSend;
    private String mToUid;
    private OnTransferSendListener mOnTransferSendListener;
    /**
     * True from the start of the HTTP call until a rejection, a network error or a failed IM send.
     * Taps on send are ignored while it is set.
     */
    private boolean mSending;
    /**
     * Non-null once the server has accepted a transfer; it holds the amount string that was sent.
     */
    private String mSentCoin;

    public static PrivateTransferSendDialogFragment newInstance(String toUid) {
        PrivateTransferSendDialogFragment fragment = new PrivateTransferSendDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("toUid", toUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnTransferSendListener(OnTransferSendListener onTransferSendListener) {
        mOnTransferSendListener = onTransferSendListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_private_transfer_send;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.dialog2);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog has a fixed size of 300 by 300 dp, converted to pixels.
        params.width = DpUtil.dp2px(300);
        params.height = DpUtil.dp2px(300);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mToUid = bundle.getString("toUid");
        }
        // Without a recipient, initView is skipped and neither button gets a listener.
        if (TextUtils.isEmpty(mToUid)) {
            return;
        }
        initView();
    }

    private void initView() {
        mEditAmount = mRootView.findViewById(R.id.edit_amount);
        mBtnSend = mRootView.findViewById(R.id.btn_send);
        
        mEditAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every edit so the button label follows the typed amount.
                showSendAmount(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
        mBtnSend.setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
    }

    private void showSendAmount(String amount) {
        if (mBtnSend != null) {
            if (TextUtils.isEmpty(amount)) {
                // Empty or non-int input shows the plain confirm label. A valid number such as 50
                // is shown as is, with the coin name read fresh from config on each edit.
                mBtnSend.setText("确定");
            } else {
                try {
                    int num = Integer.parseInt(amount);
                    String coinName = CommonAppConfig.getInstance().getCoinName();
                    mBtnSend.setText(String.format("赠送 %s %s", num, coinName));
                } catch (Exception e) {
                    mBtnSend.setText("确定");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.btn_send) {
            // Ignores taps while a transfer or its message is still pending.
            if (mSending) {
                return;
            }
            // The server has already moved the coins, so only the IM message is resent with the
            // cached amount, and the HTTP call is not repeated.
            if (mSentCoin != null) {
                mSending = true;
                sendTransferMessage(mSentCoin);
            } else {
                sendTransfer();
            }
        }
    }

    private void sendTransfer() {
        // Trimmed so that surrounding spaces do not make the int parse fail.
        String amountStr = mEditAmount.getText().toString().trim();
        Log.d("PrivateTransferSendDialogFragment", "点击赠送按钮 - 输入金额: " + amountStr + ", toUid: " + mToUid);
        
        // 验证输入的金额是否为数字并且大于0
        if (TextUtils.isEmpty(amountStr)) {
            Log.e("PrivateTransferSendDialogFragment", "赠送金额为空");
            ToastUtil.show("请输入赠送金额");
            return;
        }
        
        int amount;
        try {
            // Each validation failure shows its own toast and returns before mSending is set.
            amount = Integer.parseInt(amountStr);
            Log.d("PrivateTransferSendDialogFragment", "解析赠送金额成功: " + amount);
        } catch (Exception e) {
            Log.e("PrivateTransferSendDialogFragment", "解析赠送金额失败: " + e.getMessage());
            ToastUtil.show("请输入有效的赠送金额");
            return;
        }
        
        if (amount <= 0) {
            Log.e("PrivateTransferSendDialogFragment", "赠送金额必须大于0，当前金额: " + amount);
            ToastUtil.show("赠送金额必须大于0");
            return;
        }
        
        // 验证对方UID是否有效
        if (TextUtils.isEmpty(mToUid)) {
            Log.e("PrivateTransferSendDialogFragment", "对方UID为空，无法赠送");
            ToastUtil.show("对方信息错误");
            return;
        }
        
        Log.d("PrivateTransferSendDialogFragment", "准备调用赠送接口 - toUid: " + mToUid + ", coin: " + amount);
        // The parsed value is turned back into a string, so input such as 007 is sent to the
        // server as 7.
        sendPrivateTransfer(mToUid, String.valueOf(amount));
    }

    private void sendPrivateTransfer(String toUid, String coin) {
        Log.d("PrivateTransferSendDialogFragment", "开始调用赠送接口 - toUid: " + toUid + ", coin: " + coin);
        // mSending is set here rather than in onClick, so a failed validation leaves it false.
        mSending = true;
        ImHttpUtil.sendPrivateTransfer(toUid, coin, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.d("PrivateTransferSendDialogFragment", "赠送接口返回 - code: " + code + ", msg: " + msg);
                if (code == 0) {
                    Log.d("PrivateTransferSendDialogFragment", "赠送接口调用成功，开始发送IM消息");
                    // 赠送成功，发送IM消息
                    mSentCoin = coin;
                    sendTransferMessage(coin);
                } else {
                    // A rejection clears mSending and caches nothing, so the next tap starts the
                    // full flow again.
                    mSending = false;
                    Log.e("PrivateTransferSendDialogFragment", "赠送接口调用失败 - code: " + code + ", msg: " + msg);
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onError() {
                // A network error also leaves mSentCoin null, so a retry calls the transfer API
                // again.
                mSending = false;
                Log.e("PrivateTransferSendDialogFragment", "赠送接口请求失败");
                ToastUtil.show("网络请求失败，请重试");
            }
        });
    }

    private void sendTransferMessage(String amount) {
        Log.d("PrivateTransferSendDialogFragment", "开始发送赠送IM消息 - amount: " + amount + ", toUid: " + mToUid);
        JSONObject json = new JSONObject();
        json.put("method", "TransferMsg");
        // Unlike the red pack payload, only method and coin are put. The recipient is passed
        // separately to the send call as mToUid.
        json.put("coin", Integer.parseInt(amount));
        String content = json.toJSONString();
        Log.d("PrivateTransferSendDialogFragment", "赠送消息JSON: " + content);
        
        // Sends the payload as a C2C transfer message. Only onEnd decides whether the dialog
        // closes.
        ImMessageUtil.getInstance().sendC2CTransferMessage(content, mToUid, new ImMessageUtil.SendMsgCallback() {
            @Override
            public void onStart(ImMessageBean bean) {
                Log.d("PrivateTransferSendDialogFragment", "赠送IM消息开始发送");
            }

            @Override
            public void onEnd(ImMessageBean bean, boolean success) {
                // The dialog is dismissed only after the IM send succeeds. On failure it stays
                // open, and tapping again resends only the message.
                if (success) {
                    Log.d("PrivateTransferSendDialogFragment", "赠送IM消息发送成功");
                    if (mOnTransferSendListener != null) {
                        // The host receives the sent message bean before the dialog is dismissed.
                        mOnTransferSendListener.onTransferMessageSent(bean);
                    }
                    dismiss();
                } else {
                    // mSentCoin stays set, so clearing mSending lets the next tap take the
                    // message-only path.
                    mSending = false;
                    Log.e("PrivateTransferSendDialogFragment", "赠送IM消息发送失败");
                    ToastUtil.show("赠送消息发送失败");
                }
            }

            @Override
            public void onProgress(ImMessageBean bean, int progress) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Implemented by the host; it is called only after the transfer's IM message is sent
     * successfully.
     */
    public interface OnTransferSendListener {
        void onTransferMessageSent(ImMessageBean message);
    }
}
