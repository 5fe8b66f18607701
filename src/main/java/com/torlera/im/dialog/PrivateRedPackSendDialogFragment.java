/*
 * Shows a fixed-size centred dialog where the user enters a coin amount and a blessing for one
 * recipient, whose uid comes from the fragment arguments. Opening it fetches the user's balance
 * for display, and each edit of the amount updates the send button label. Sending takes two steps:
 * an HTTP call creates the red pack on the server, then a C2C IM message carrying a JSON payload
 * delivers it to the recipient. After the server call succeeds, its result is cached so that a
 * retry after an IM failure repeats only the message. mSending ignores taps while either step is
 * in flight.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.UserBean;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.http.CommonHttpUtil;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.StringUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.im.R;
import com.torlera.im.bean.ImMessageBean;
import com.torlera.im.http.ImHttpUtil;
import com.torlera.im.utils.ImMessageUtil;

public class PrivateRedPackSendDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private EditText mEditAmount;
    private EditText mEditMessage;
    private TextView mBtnSend;
    private TextView mTvBalance;
    private String mToUid;
    private String mCoinName;
    /**
     * Used only for display. The balance callback fills it, and it stays 0 if no reply has parsed
     * as an integer.
     */
    private int mBalance;
    private OnRedPackSendListener mOnRedPackSendListener;
    /**
     * Set by the tap that starts a send. A server rejection, a network error or a failed IM send
     * clears it; while it is true, taps on send are ignored.
     */
    private boolean mSending;
    /**
     * Filled by a successful server call. A non-null mSentCoin marks that the red pack already
     * exists, and these three fields are reused on resend.
     */
    private JSONObject mSentRedPackInfo;
    private String mSentCoin;
    private String mSentTitle;

    /**
     * Stores the recipient uid under the key toUid, which onActivityCreated reads back.
     */
    public static PrivateRedPackSendDialogFragment newInstance(String toUid) {
        PrivateRedPackSendDialogFragment fragment = new PrivateRedPackSendDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("toUid", toUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnRedPackSendListener(OnRedPackSendListener onRedPackSendListener) {
        mOnRedPackSendListener = onRedPackSendListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_private_red_pack_send;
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
        // The dialog has a fixed size of 300 by 400 dp, converted to pixels for the current screen
        // density.
        params.width = DpUtil.dp2px(300);
        params.height = DpUtil.dp2px(400);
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
        // Without a recipient the views are never bound, so no listeners are attached and the send
        // button does nothing.
        if (TextUtils.isEmpty(mToUid)) {
            return;
        }
        mCoinName = CommonAppConfig.getInstance().getCoinName();
        // initData starts the balance request before initView binds the views. loadData therefore
        // skips the label if the reply arrives before mTvBalance is set.
        initData();
        initView();
    }

    private void initView() {
        mEditAmount = mRootView.findViewById(R.id.edit_amount);
        mEditMessage = mRootView.findViewById(R.id.edit_message);
        mBtnSend = mRootView.findViewById(R.id.btn_send);
        mTvBalance = mRootView.findViewById(R.id.tv_balance);
        
        mEditAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the button label follows the amount as it is typed.
                showSendAmount(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
        mBtnSend.setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
    }

    private void loadData() {
        if (mTvBalance != null) {
            // Shows the balance followed by the coin name from app config. It is skipped while the
            // view is still unbound.
            mTvBalance.setText(String.format("余额：%s %s", StringUtil.toWan3(mBalance), mCoinName));
        }
    }

    private void showSendAmount(String amount) {
        if (mBtnSend != null) {
            if (TextUtils.isEmpty(amount)) {
                mBtnSend.setText(String.format("发红包 0 %s", mCoinName));
            } else {
                // Empty text and text that is not an int show 0 on the button. Values beyond the
                // int range, such as 9999999999, count as not an int.
                try {
                    int num = Integer.parseInt(amount);
                    mBtnSend.setText(String.format("发红包 %s %s", StringUtil.toWan3(num), mCoinName));
                } catch (Exception e) {
                    mBtnSend.setText(String.format("发红包 0 %s", mCoinName));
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
            sendRedPack();
        }
    }

    private void sendRedPack() {
        // Drops taps while a server call or an IM send is still pending.
        if (mSending) {
            return;
        }
        // A non-null mSentCoin means the server already accepted this red pack. The cached data is
        // resent as an IM message only, and no second HTTP call is made.
        if (mSentCoin != null) {
            mSending = true;
            sendRedPackMessage(mSentRedPackInfo, mSentCoin, mSentTitle);
            return;
        }
        String amountStr = mEditAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amountStr)) {
            ToastUtil.show(R.string.private_red_pack_amount_empty);
            return;
        }
        
        int amount;
        // Empty, non-numeric and non-positive amounts all show the same toast, and mSending stays
        // false.
        try {
            amount = Integer.parseInt(amountStr);
        } catch (Exception e) {
            ToastUtil.show(R.string.private_red_pack_amount_empty);
            return;
        }
        
        if (amount <= 0) {
            ToastUtil.show(R.string.private_red_pack_amount_empty);
            return;
        }
        
        String message = mEditMessage.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            // When the blessing is left blank, the hint shown in the field becomes the title.
            message = mEditMessage.getHint().toString().trim();
        }
        
        mSending = true;
        // The trimmed text is sent as the amount, not the parsed int, so input such as 0100
        // reaches the server as typed. Only the local fallback payload parses it to 100.
        sendPrivateRedPack(mToUid, amountStr, message);
    }

    private void sendPrivateRedPack(String toUid, String coin, String title) {
        ImHttpUtil.sendPrivateRedPack(toUid, coin, title, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // 服务器返回的红包信息
                    JSONObject redPackInfo = null;
                    // If info[0] is missing or cannot be parsed, redPackInfo stays null, and
                    // sendRedPackMessage builds the payload from local values instead.
                    if (info != null && info.length > 0) {
                        try {
                            redPackInfo = JSON.parseObject(info[0]);
                        } catch (Exception e) {
                            Log.e("PrivateRedPackSendDialogFragment", "解析红包信息失败: " + e.getMessage());
                        }
                    }
                    // Cached before the IM send, so a failed message can be resent without
                    // creating a second red pack.
                    mSentRedPackInfo = redPackInfo;
                    mSentCoin = coin;
                    mSentTitle = title;
                    sendRedPackMessage(redPackInfo, coin, title);
                } else {
                    // A server rejection clears mSending and caches nothing, so the next tap runs
                    // validation and the HTTP call again.
                    mSending = false;
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onError() {
                mSending = false;
                ToastUtil.show("网络请求失败，请重试");
            }
        });
    }

    /**
     * 发送红包IM消息
     * @param redPackInfo 服务器返回的红包信息，如果为null则使用默认值
     * @param coin 红包金额
     * @param title 红包祝福语
     */
    private void sendRedPackMessage(JSONObject redPackInfo, String coin, String title) {
        // 获取当前用户信息（发送者）
        UserBean currentUser = CommonAppConfig.getInstance().getUserBean();
        
        JSONObject json = new JSONObject();
        // Every payload carries method RedPackMsg, whichever branch fills the other fields.
        json.put("method", "RedPackMsg");
        
        if (redPackInfo != null) {
            // 使用服务器返回的数据
            json.put("redPackId", JSONUtil.getStringOrNull(redPackInfo, "redPackId"));
            json.put("senderUid", JSONUtil.getStringOrNull(redPackInfo, "senderUid"));
            json.put("receiverUid", JSONUtil.getStringOrNull(redPackInfo, "receiverUid"));
            json.put("coin", JSONUtil.getIntOrNull(redPackInfo, "coin"));
            json.put("title", JSONUtil.getStringOrNull(redPackInfo, "title"));
            json.put("createTime", JSONUtil.getLongOrNull(redPackInfo, "createTime"));
            json.put("expireTime", JSONUtil.getLongOrNull(redPackInfo, "expireTime"));
            json.put("status", JSONUtil.getIntOrNull(redPackInfo, "status"));
            json.put("senderName", JSONUtil.getStringOrNull(redPackInfo, "senderName"));
            json.put("senderAvatar", JSONUtil.getStringOrNull(redPackInfo, "senderAvatar"));
        } else {
            // 服务器未返回数据，使用默认值或当前用户信息
            json.put("redPackId", null);
            // The fallback payload is built from local state: the sender is the current uid and
            // the receiver is this dialog's recipient.
            json.put("senderUid", CommonAppConfig.getInstance().getUid());
            json.put("receiverUid", mToUid);
            json.put("coin", Integer.parseInt(coin)); // 使用请求参数中的金额
            json.put("title", title); // 使用请求参数中的祝福语
            json.put("createTime", System.currentTimeMillis());
            // 86400000 ms is 24 × 60 × 60 × 1000. createTime and expireTime come from two separate
            // currentTimeMillis calls, so they may be a few ms more than one day apart.
            json.put("expireTime", System.currentTimeMillis() + 86400000L); // 24小时后
            json.put("status", 1);
            // 使用当前用户信息
            if (currentUser != null) {
                json.put("senderName", currentUser.getUserNiceName());
                json.put("senderAvatar", currentUser.getAvatar());
            } else {
                json.put("senderName", "名字好长"); // 默认值
                json.put("senderAvatar", "https://example.com/avatar.jpg"); // 默认值
            }
        }
        
        String content = json.toJSONString();
        
        // Sends the payload to mToUid as a C2C red pack message. Only onEnd decides whether the
        // dialog closes.
        ImMessageUtil.getInstance().sendC2CRedPackMessage(content, mToUid, new ImMessageUtil.SendMsgCallback() {
            @Override
            public void onStart(ImMessageBean bean) {
            }

            @Override
            public void onEnd(ImMessageBean bean, boolean success) {
                // The dialog is dismissed only after the IM send succeeds. On failure it stays
                // open, and tapping send again resends only the message.
                if (success) {
                    if (mOnRedPackSendListener != null) {
                        // The host receives the sent message bean before the dialog is dismissed.
                        mOnRedPackSendListener.onRedPackMessageSent(bean);
                    }
                    dismiss();
                } else {
                    // The cached red pack fields are kept, so clearing mSending here lets the next
                    // tap take the resend-only path.
                    mSending = false;
                    ToastUtil.show("红包消息发送失败");
                }
            }

            @Override
            public void onProgress(ImMessageBean bean, int progress) {
            }
        });
    }

    private void initData() {
        CommonHttpUtil.getUserBalance(new CommonCallback<String>() {
            @Override
            public void callback(String balance) {
                try {
                    // A non-integer reply keeps the previous mBalance, which starts at 0, and
                    // loadData still redraws the label.
                    mBalance = Integer.parseInt(balance);
                } catch (Exception ignored) {
                }
                loadData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Implemented by the host; it is called only after a successful IM send.
     */
    public interface OnRedPackSendListener {
        void onRedPackMessageSent(ImMessageBean message);
    }
}
