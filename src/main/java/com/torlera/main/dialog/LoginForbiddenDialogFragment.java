/*
 * Centered 300dp-wide dialog that fills a tip and a second text view from its arguments. canCancel
 * returns false, and the close button dismisses it.
 */
package com.torlera.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.utils.DpUtil;
import com.torlera.main.R;

public class LoginForbiddenDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login_forbidden;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }


    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtil.dp2px(300);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView tip = findViewById(R.id.tip);
        TextView time = findViewById(R.id.time);
        // The tip view gets the "tip" argument and the time view gets the "uid" argument. Without
        // arguments, both keep their layout text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tip.setText(bundle.getString("tip"));
            time.setText(bundle.getString("uid"));
        }
        findViewById(R.id.btn_close).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

}
