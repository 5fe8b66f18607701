/*
 * Shows a centered, dimmed dialog in which an audience member asks to go up on the voice mic at a
 * chosen seat. The arguments bundle drives it: useMicCard selects the layout and is passed on to
 * the activity, liveStream names the room, and an optional roomType picks which applyVoiceLiveMic
 * overload runs. The seat comes from setPosition, which callers need to invoke before the apply
 * button is tapped. When the server answers with code 0, the hosting LiveAudienceActivityV2 is
 * told to take the mic and the dialog closes. The server message is toasted for every answer.
 */
package com.torlera.live.dialogV2;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torlera.common.bean.ExUserApplyBean;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
import com.torlera.live.adapter.LiveVoiceApplyUpAdapter;
import com.torlera.live.http.LiveHttpUtil;

public class AudienceApplyUpFragment extends AbsDialogFragment implements View.OnClickListener, LiveVoiceApplyUpAdapter.ActionListener {
    private TextView mBtnApply;
    private TextView mBtnRefuse;
    private String mStream;
    private Integer position;
    private boolean mUseMicCard;
    private Integer mRoomType;

    @Override
    protected int getLayoutId() {
        Bundle bundle = getArguments();
        // This runs before onActivityCreated sets mUseMicCard, so the layout is chosen from the
        // arguments directly; a missing bundle or a missing flag gives the plain layout.
        if (bundle != null && bundle.getBoolean("useMicCard", false)) {
            return R.layout.dialog_audience_voice_apply_card;
        }
        return R.layout.dialog_audience_voice_apply;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.dimAmount = 0.55f;    //黑暗度
        // FLAG_DIM_BEHIND is what makes dimAmount take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBtnApply = (TextView) findViewById(R.id.btn_apply);
        mBtnRefuse = (TextView) findViewById(R.id.btn_refuse);
        Bundle bundle = getArguments();
        // Without arguments the method returns before any click listener is attached, so neither
        // button reacts.
        if (bundle == null) {
            return;
        }
        mStream = bundle.getString("liveStream");
        mUseMicCard = bundle.getBoolean("useMicCard", false);
        
        // 获取房间类型（如果弹窗创建时传递了roomType，则使用）
        if (bundle.containsKey("roomType")) {
            // mRoomType is only set when the key is present; otherwise it stays null and onClick
            // falls back to the overload without a room type. For example, roomType 2 in the
            // bundle leads to applyVoiceLiveMic(stream, position, 2, callback).
            mRoomType = bundle.getInt("roomType");
            android.util.Log.e("AudienceApplyUpFragment", "获取到房间类型: roomType=" + mRoomType);
        } else {
            android.util.Log.e("AudienceApplyUpFragment", "Bundle中没有roomType参数");
        }
        
        mBtnApply.setOnClickListener(this);
        mBtnRefuse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_apply) {
            // 根据房间类型调用不同的API
            if (mRoomType != null) {
                // 有房间类型，使用带roomType的API
                android.util.Log.e("AudienceApplyUpFragment", "调用applyVoiceLiveMic: stream=" + mStream + ", position=" + getPosition() + ", roomType=" + mRoomType);
                LiveHttpUtil.applyVoiceLiveMic(mStream, getPosition(), mRoomType, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        android.util.Log.e("AudienceApplyUpFragment", "applyVoiceLiveMic返回: code=" + code + ", msg=" + msg);
                        // Only code 0 counts as success here; on any other code the dialog stays
                        // open and only the message is toasted.
                        if (code == 0) {
                            // 直接上麦成功
                            if (mContext instanceof LiveAudienceActivityV2) {
                                LiveAudienceActivityV2 activity = (LiveAudienceActivityV2) mContext;
                                // The mic-card flag is handed to the activity before applyMicUp is
                                // called. The cast is guarded, so a different host only gets the
                                // dismiss and the toast.
                                activity.markPendingMicCardUpChat(mUseMicCard);
                                activity.applyMicUp();
                            }
                            dismiss();
                        }
                        // 显示提示消息
                        ToastUtil.show(msg);
                    }
                });
            } else {
                // 无房间类型，使用不带roomType的API
                android.util.Log.e("AudienceApplyUpFragment", "mRoomType为null，使用不带房间类型的API");
                // Success handling is the same as in the roomType branch, without its logging.
                LiveHttpUtil.applyVoiceLiveMic(mStream, getPosition(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            // 直接上麦成功
                            if (mContext instanceof LiveAudienceActivityV2) {
                                LiveAudienceActivityV2 activity = (LiveAudienceActivityV2) mContext;
                                activity.markPendingMicCardUpChat(mUseMicCard);
                                activity.applyMicUp();
                            }
                            dismiss();
                        }
                        ToastUtil.show(msg);
                    }
                });
            }
        }
        if (v.getId() == R.id.btn_refuse) {
            dismiss();
        }
    }

    @Override
    public void onAgreeUpMicClick(ExUserApplyBean item, int position) {

    }

    @Override
    public void onDownMicClick(ExUserApplyBean item, int position) {

    }

    @Override
    public void onDestroy() {
        // mContext is cleared first. The callbacks above check it with instanceof, which is false
        // for null, so a late response skips the activity calls.
        mContext =null;
        LiveHttpUtil.cancel("applyVoiceLiveMic");
        LiveHttpUtil.cancel("cancelVoiceLiveMic");
        LiveHttpUtil.cancel("handleVoiceMicApply");
        super.onDestroy();
    }

    /**
     * This may be null if setPosition was never called; the value is passed unchanged to
     * applyVoiceLiveMic.
     */
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

}
