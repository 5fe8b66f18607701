package com.torlera.live.activityv2;

import android.util.Log;
import android.view.View;
import com.torlera.common.bean.LiveInviteAudBean;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.dialogV2.ExclusiveRoomInviteDialogFragment;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.LiveFunctionClickListener;

public class LiveAudienceActivityV2 extends LiveActivityV2 implements LiveFunctionClickListener, View.OnClickListener {
    private ExclusiveRoomInviteDialogFragment mExclusiveRoomInviteDialog; // 专属房邀请对话框
    /**
     * Must be set before a refusal is handled. A null or empty id stops the refusal before any
     * request is sent, and the dialog stays open.
     */
    private String mExclusiveRoomInvitationId; // 当前邀请的ID，用于调用接口时传递

    /**
     * 处理拒绝专属房邀请
     */
    private void handleExclusiveRoomInviteRefuse(String action, String anchorInfo) {
        Log.d("LiveAudienceActivityV2", "handleExclusiveRoomInviteRefuse: 处理拒绝专属房邀请");

        // 检查邀请ID是否存在
        if (mExclusiveRoomInvitationId == null || mExclusiveRoomInvitationId.isEmpty()) {
            Log.e("LiveAudienceActivityV2", "handleExclusiveRoomInviteRefuse: invitationId为空，无法调用接口");
            ToastUtil.show("邀请信息错误，请重试");
            return;
        }

        // 调用处理专属房邀请接口
        LiveHttpUtil.handleExclusiveRoomInvitation(mExclusiveRoomInvitationId, 2, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 counts as a refusal. Any other code shows the server message and
                // leaves the dialog and the id unchanged, so the user can try again.
                if (code == 0) {
                    // 拒绝邀请成功
                    Log.d("LiveAudienceActivityV2", "handleExclusiveRoomInviteRefuse: 拒绝邀请成功");
                    ToastUtil.show("已拒绝专属房邀请");

                    // 关闭对话框
                    if (mExclusiveRoomInviteDialog != null && mExclusiveRoomInviteDialog.isVisible()) {
                        // The dialog is dismissed only while it is visible. A hidden dialog keeps
                        // its reference.
                        mExclusiveRoomInviteDialog.dismiss();
                        mExclusiveRoomInviteDialog = null;
                    }
                } else {
                    // 拒绝邀请失败
                    Log.e("LiveAudienceActivityV2", "handleExclusiveRoomInviteRefuse: 拒绝邀请失败 - " + msg);
                    ToastUtil.show("拒绝邀请失败: " + msg);
                }
            }

            @Override
            public void onError() {
                // A network failure changes no local state, so the invitation can be refused
                // again.
                Log.e("LiveAudienceActivityV2", "handleExclusiveRoomInviteRefuse: 网络错误");
                ToastUtil.show("网络错误，操作失败");
            }
        });
    }
    @Override
    public void onExclusiveAgree(String param1, String param2, String param3, String param4, String param5, String param6, int param7) {

    }





    @Override
    public void onAudResponseToInvitation(LiveInviteAudBean bean) {

    }




    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    public void onReconnect() {

    }


    public void light() {

    }
    public void showAuntion() {

    }
    public void setLeftSwipeListener(View view){

    }



    @Override
    public void onExclusiveApply(String data) {

    }


}
