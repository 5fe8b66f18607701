/*
 * Builds the view the toast library shows: a centred white 14sp label on a rounded, translucent
 * black box, with the toast placed at the centre of the screen.
 */
package com.torlera.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.hjq.toast.config.IToastStyle;

/**
 * The app's toast: white text on a dark, rounded box, in the middle of the screen.
 */
public class AppToastStyle implements IToastStyle<TextView> {

    @Override
    public TextView createView(Context context) {
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        // 16dp at the sides and 10dp above and below; at density 2 that is 32 px and 20 px.
        int h = DpUtil.dp2px(16), v = DpUtil.dp2px(10);
        textView.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        // ARGB colour: alpha cc out of ff leaves the black mostly opaque, so what lies behind
        // shows faintly.
        background.setColor(0xcc000000);
        background.setCornerRadius(DpUtil.dp2px(8));
        textView.setBackground(background);
        return textView;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
