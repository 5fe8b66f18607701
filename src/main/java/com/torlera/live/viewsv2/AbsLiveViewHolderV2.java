/*
 * Shared bottom bar for the live room's anchor and audience holders. init binds the chat and
 * message buttons to this holder. Outside teenager mode it also binds the gift, first-charge and
 * join buttons; in teenager mode it hides first-charge and join instead. onClick handles only the
 * chat and message ids, each behind a login check, and subclasses call it before their own
 * dispatch. After layout, the content view's screen position goes to an optional UIListener, and
 * setUnReadCount drives the unread badge.
 */
package com.torlera.live.viewsv2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.views.AbsViewHolder;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.interfaces.UIListener;

public abstract class AbsLiveViewHolderV2 extends AbsViewHolder implements View.OnClickListener {
    private TextView mRedPoint;
    protected UIListener bottomUIListener;
    protected UIListener contentViewUIListener;

    public AbsLiveViewHolderV2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        findViewById(R.id.btn_chat).setOnClickListener(this);
        findViewById(R.id.btn_msg).setOnClickListener(this);
        mRedPoint = findViewById(R.id.red_point);

        View btnGift = findViewById(R.id.btn_gift);
        View btnFirstCharge = findViewById(R.id.btn_first_charge);
        View btnJoin = findViewById(R.id.btn_join);

        // 未成年人模式下隐藏敏感功能
        if (CommonAppConfig.getInstance().isTeenagerType()) {
            if (btnFirstCharge != null) {
                btnFirstCharge.setVisibility(View.GONE);
            }
            if (btnJoin != null) {
                btnJoin.setVisibility(View.GONE);
            }
        } else {
            // 正常模式下绑定事件
            if (btnGift != null) {
                btnGift.setOnClickListener(this);
            }
            if (btnFirstCharge != null) {
                btnFirstCharge.setOnClickListener(this);
            }
            if (btnJoin != null) {
                btnJoin.setOnClickListener(this);
            }

        }

        // Posted so the screen position is read after init returns, once layout has had a chance
        // to run. A listener set in that gap still gets the callback.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                if (contentViewUIListener != null) {
                    int[] locations = new int[2];
                    mContentView.getLocationOnScreen(locations);
                    // Only the top-left corner carries real values; right and bottom are passed as
                    // -1.
                    contentViewUIListener.onRender(new Rect(locations[0], locations[1], -1, -1));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_msg) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }

            ( (LiveActivityV2) mContext).openChatListWindow();

        } else if (id == R.id.btn_chat) {
            if (!((AbsActivity) mContext).checkLogin()) {
                return;
            }
            ( (LiveActivityV2) mContext).openChatWindow(null);
        }
    }


    /**
     * 设置未读私聊的红点
     */
    public void setUnReadCount(String unReadCount) {
        if (mRedPoint != null) {
            try {
                findViewById(R.id.btn_msg);
                findViewById(R.id.btn_function);
            } catch (Exception e) {
            }
            // Prefixing with "" turns null into "null", so only the exact text "0" hides the
            // badge. Example: "3" shows the dot with 3, while "0" hides it. INVISIBLE keeps the
            // badge's space so nothing around it shifts.
            if (("" + unReadCount).equals("0")) {
                mRedPoint.setVisibility(View.INVISIBLE);
            } else {
                mRedPoint.setVisibility(View.VISIBLE);
            }
            mRedPoint.setText(unReadCount);
        }
    }

    public void setBottomUIListener(UIListener bottomUIListener) {
        this.bottomUIListener = bottomUIListener;
    }

    public void setContentViewUIListener(UIListener contentViewUIListener) {
        this.contentViewUIListener = contentViewUIListener;
    }
}
