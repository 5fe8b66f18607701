/*
 * Shows a voice room's mic application queue in a bottom sheet and keeps it in step with the
 * server. onActivityCreated reads the stream and the anchor flag from the arguments, sets up the
 * list adapter and hides the apply button for the anchor, then loadData fetches the queue.
 * loadData fills the list, puts the count in the title and disables the apply button once the
 * current user is queued. apply asks for a seat and reloads on success, while the anchor's agree
 * removes the row. onDestroy cancels the list and apply requests.
 */
package com.torlera.live.dialogV2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.ExUserApplyBean;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.adapter.LiveVoiceApplyUpAdapter;
import com.torlera.live.http.LiveHttpUtil;

import java.util.List;

/**
 * A voice room's mic application queue. The anchor agrees to applicants; a viewer sees the queue
 * and applies for the seat it tapped (or any seat), or sees that it is queued.
 */
public class LiveVoiceApplyUpFragmentV2 extends AbsDialogFragment implements LiveVoiceApplyUpAdapter.ActionListener {
    private String mStream;
    private boolean mAnchor;
    /**
     * The seat to apply for, set by the caller before apply; it stays null if never set and is
     * passed as is to applyVoiceLiveMic.
     */
    private Integer mPosition;
    private LiveVoiceApplyUpAdapter mAdapter;
    private TextView mTitle;
    private TextView mBtnApply;

    public void setPosition(Integer position) {
        mPosition = position;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_voice_apply_up_v2;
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
        Bundle args = getArguments();
        // Missing arguments leave the stream null and treat the user as a viewer.
        mStream = args == null ? null : args.getString("liveStream");
        mAnchor = args != null && args.getBoolean("anchor");
        mTitle = (TextView) findViewById(R.id.title);
        mBtnApply = (TextView) findViewById(R.id.btn_apply);
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new LiveVoiceApplyUpAdapter(mContext, mAnchor);
        mAdapter.setActionListener(this);
        list.setAdapter(mAdapter);
        // The anchor handles applications instead of making them, so only viewers get the apply
        // button.
        mBtnApply.setVisibility(mAnchor ? View.GONE : View.VISIBLE);
        mBtnApply.setOnClickListener(v -> apply());
        loadData();
    }

    private void loadData() {
        LiveHttpUtil.getVoiceMicApplyList(mStream, null, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A failed answer or an empty info array shows the server message and leaves the
                // list, title and button as they were.
                if (code != 0 || info == null || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                JSONObject obj = JSON.parseObject(info[0]);
                // The queue is the list key of the first info entry, parsed into applicant beans.
                List<ExUserApplyBean> list = JSON.parseArray(obj.getString("list"), ExUserApplyBean.class);
                mAdapter.setList(list);
                boolean applied = false;
                // Scans the whole queue; applied turns true if any entry's uid equals the
                // signed-in uid, so a queue of three with the user second gives true.
                for (ExUserApplyBean bean : list) {
                    applied |= CommonAppConfig.getInstance().getUid().equals(bean.getUid());
                }
                // The title shows the queue length, for example 申请上麦(3) for three applicants.
                mTitle.setText("申请上麦(" + list.size() + ")");
                // A queued user cannot apply again: the button is disabled and reads 已申请 until a
                // later load no longer finds the user.
                mBtnApply.setEnabled(!applied);
                mBtnApply.setText(applied ? "已申请" : "申请上麦");
            }
        });
    }

    private void apply() {
        LiveHttpUtil.applyVoiceLiveMic(mStream, mPosition, null, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The server message is shown whatever the outcome, and only success reloads the
                // queue so the title and button pick up the new application.
                ToastUtil.show(msg);
                if (code == 0) {
                    loadData();
                }
            }
        });
    }

    @Override
    public void onAgreeUpMicClick(ExUserApplyBean item, int position) {
        // Agrees to the applicant by uid; the seat given to the callback is not used here.
        LiveHttpUtil.handleVoiceMicApply(mStream, item.getUid(), (code, msg, seat) -> {
            if (code == 0) {
                // On success the row is removed from the adapter by its position without fetching
                // the queue again.
                mAdapter.removeItem(position);
            } else {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    public void onDownMicClick(ExUserApplyBean item, int position) {
    }

    @Override
    public void onDestroy() {
        // Cancels the list and apply requests by name so their callbacks do not run after the
        // dialog is destroyed.
        LiveHttpUtil.cancel("getVoiceMicApplyList");
        LiveHttpUtil.cancel("applyVoiceLiveMic");
        super.onDestroy();
    }
}
