/*
 * Shows a non-cancelable dialog that slides up when an audience member is invited onto the mic,
 * letting them accept or refuse. Accepting sends the same applyVoiceLiveMic request used for
 * applying, with the stream from the liveStream argument and the seat from setPosition. On an
 * accepted reply it reports true to LiveAudienceActivityV2.responseToInviteLinkMic before closing.
 * Refusing reports false and closes without any request.
 */
package com.torlera.live.dialogV2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torlera.common.bean.ExUserApplyBean;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
import com.torlera.live.adapter.LiveVoiceApplyUpAdapter;
import com.torlera.live.http.LiveHttpUtil;

public class AudienceInvitedUpFragment extends AbsDialogFragment implements View.OnClickListener, LiveVoiceApplyUpAdapter.ActionListener {
    private TextView mBtnApply;
    private TextView mBtnRefuse;
    private String mStream;
    private Integer position;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_audience_voice_invited;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);  //添加动画
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The height is fixed at 145 dp converted to pixels, while the width still wraps the
        // content.
        layoutParams.height = DpUtil.dp2px(145);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBtnApply = (TextView) findViewById(R.id.btn_apply);
        mBtnRefuse = (TextView) findViewById(R.id.btn_refuse);
        Bundle bundle = getArguments();
        // With no arguments, neither button gets a listener.
        if (bundle == null) {
            return;
        }
        mStream = bundle.getString("liveStream");
        mBtnApply.setOnClickListener(this);
        mBtnRefuse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_apply) {
            // 接受连麦：调用申请接口
            LiveHttpUtil.applyVoiceLiveMic(mStream, getPosition(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Both code 0 and code 1003 are treated as accepted and lead to the activity
                    // callback and dismissal; for other codes the dialog stays open and only the
                    // message is shown.
                    if (code == 0 || code == 1003) {
                        // mContext is nulled in onDestroy, so a reply arriving after destruction
                        // skips the activity call.
                        if (mContext != null) {
                            ((LiveAudienceActivityV2) mContext).responseToInviteLinkMic(true);
                        }
                        dismiss();
                    }
                    // 显示提示消息
                    ToastUtil.show(msg);
                }
            });
        }
        if (v.getId() == R.id.btn_refuse) {
            // 拒绝连麦
            if (mContext != null) {
                ((LiveAudienceActivityV2) mContext).responseToInviteLinkMic(false);
                // dismiss sits inside the null check, so refusing only closes the dialog while
                // mContext is set.
                dismiss();
            }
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
        // Clearing mContext before cancelling the tagged requests keeps any callback that still
        // runs from reaching the activity, through the null check in onClick.
        mContext =null;
        LiveHttpUtil.cancel("applyVoiceLiveMic");
        LiveHttpUtil.cancel("cancelVoiceLiveMic");
        LiveHttpUtil.cancel("handleVoiceMicApply");
        super.onDestroy();
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

}
