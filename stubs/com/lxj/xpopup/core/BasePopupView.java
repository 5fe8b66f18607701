// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served by any registry): a popup whose content is
// a layout, shown over the screen in a dialog window.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private View mPopupImplView;
    private Dialog mDialog;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
    }

    /** The layout of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the content is made and before it first shows. */
    protected void onCreate() {
    }

    /** Makes the content; by default it inflates getImplLayoutId(). */
    protected View createPopupImplView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** Where the content lies in the popup; by default it fills it. */
    protected LayoutParams getPopupImplLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public View getPopupImplView() {
        return mPopupImplView;
    }

    /** The activity the popup was made in. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public BasePopupView show() {
        if (mPopupImplView == null) {
            mPopupImplView = createPopupImplView();
            mPopupImplView.setClickable(true);
            addView(mPopupImplView, getPopupImplLayoutParams());
            onCreate();
        }
        if (mDialog == null) {
            mDialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            mDialog.setContentView(this);
        }
        mDialog.show();
        return this;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
