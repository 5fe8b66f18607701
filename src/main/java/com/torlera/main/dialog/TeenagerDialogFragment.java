/*
 * Shows a prompt about teenager mode whose text comes from the app-wide config, with one button
 * that opens TeenagerActivity and one that simply closes. The window is sized and centered here,
 * and both buttons route through onClick.
 */
package com.torlera.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.ConfigBean;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.utils.DpUtil;
import com.torlera.main.R;
import com.torlera.main.activity.TeenagerActivity;

public class TeenagerDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_teenager;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // dp2px turns 280 density-independent pixels into device pixels, so the dialog keeps the
        // same physical width across screen densities.
        params.width = DpUtil.dp2px(280);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById(R.id.btn_open).setOnClickListener(this);
        findViewById(R.id.btn_dismiss).setOnClickListener(this);
        TextView textView = findViewById(R.id.tip);
        ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
        // When the config is not loaded, the tip keeps whatever text the view already has.
        if(configBean!=null){
            textView.setText(configBean.getTeenager_des());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_open) {
            // Starts TeenagerActivity from mContext and then closes the dialog; the other button
            // only dismisses.
            TeenagerActivity.forward(mContext);
            dismiss();
        }
        else if(id==R.id.btn_dismiss)
        {
            dismiss();
        }
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

}
