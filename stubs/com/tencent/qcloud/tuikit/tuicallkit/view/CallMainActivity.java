// Stand-in for TUICallKit's call page (tuicallkit-kt, not served by any registry): a plain page with
// the other party, the call status, an answer button (id "ll_answer" when the app defines it, as the
// kit's layout does) while a call rings here, and a hang-up button. Its main view goes through the
// app's CallAdapter; it closes when the call ends (or at once when no call is on). Started with the "accept_call_action" intent
// action (the kit's incoming banner), it answers the call, unless the app took that action away.
package com.tencent.qcloud.tuikit.tuicallkit.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.cloud.tuikit.engine.call.TUICallEngine;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager;
import com.tencent.qcloud.tuikit.tuicallkit.state.UserState;
import com.trtc.tuikit.common.livedata.Observer;

public class CallMainActivity extends AppCompatActivity {
    static final String ACCEPT_ACTION = "accept_call_action";

    private TextView status;
    private View answer;
    private UserState.User self;
    private final Observer<TUICallDefine.Status> statusObserver = value -> showStatus();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
        super.onCreate(savedInstanceState);
        // The page is built in code, with a status text and two buttons but no video views,
        // whereas the kit's call page lays out local and remote video for a video call.
        ConstraintLayout root = new ConstraintLayout(this);
        root.setBackgroundColor(Color.rgb(0x20, 0x22, 0x28));

        status = new TextView(this);
        status.setTextColor(Color.WHITE);
        status.setTextSize(18);
        status.setGravity(Gravity.CENTER);
        ConstraintLayout.LayoutParams statusLp = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        statusLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        statusLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        root.addView(status, statusLp);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.CENTER);
        answer = button("接听", Color.rgb(0x2E, 0x9E, 0x4F));
        int answerId = getResources().getIdentifier("ll_answer", "id", getPackageName());
        answer.setId(answerId != 0 ? answerId : View.generateViewId());
        answer.setOnClickListener(v -> TUICallEngine.createInstance(this).accept(null));
        View hangup = button("挂断", Color.rgb(0xD9, 0x3A, 0x3A));
        hangup.setOnClickListener(v -> TUICallEngine.createInstance(this).hangup(null));
        buttons.addView(answer);
        buttons.addView(hangup);
        ConstraintLayout.LayoutParams buttonsLp = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        buttonsLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        buttonsLp.bottomMargin = (int) (48 * getResources().getDisplayMetrics().density);
        root.addView(buttons, buttonsLp);

        CallAdapter adapter = TUICallKit.createInstance(this).getAdapter();
        ViewGroup main = adapter == null ? null : adapter.onCreateMainView(root);
        setContentView(main != null ? main : root);

        self = CallManager.Companion.getInstance().getUserState().getSelfUser().get();
        self.getCallStatus().observe(statusObserver);
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(color);
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(size / 3, 0, size / 3, 0);
        button.setLayoutParams(lp);
        return button;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ACCEPT_ACTION.equals(getIntent().getAction())) {
            getIntent().setAction(null);
            TUICallEngine.createInstance(this).accept(null);
        }
    }

    private void showStatus() {
        TUICallDefine.Status value = self.getCallStatus().get();
        if (value == TUICallDefine.Status.None) {
            finish();
            return;
        }
        String peer = "";
        for (UserState.User user : CallManager.Companion.getInstance().getUserState().getRemoteUserList().get()) {
            peer = user.getNickname().get();
        }
        boolean ringingHere = value == TUICallDefine.Status.Waiting && self.getCallRole().get() == TUICallDefine.Role.Called;
        answer.setVisibility(ringingHere ? View.VISIBLE : View.GONE);
        status.setText(peer + "\n" + (value == TUICallDefine.Status.Accept ? "通话中"
                : ringingHere ? "邀请你视频通话" : "等待对方接听…"));
    }

    @Override
    protected void onDestroy() {
        self.getCallStatus().removeObserver(statusObserver);
        super.onDestroy();
    }
}
