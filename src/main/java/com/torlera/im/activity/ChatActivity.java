/*
 * Shows the conversation list inside this screen's root view and routes taps on it. A tap on the
 * "goodsorder_admin" conversation opens the order message screen unless teenager mode is on, and
 * any other conversation opens a chat room. While the screen is alive, the shared top activity
 * type is 2; onDestroy sets it back to 0, so those two calls form a pair.
 */
package com.torlera.im.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.utils.RouteUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.im.R;
import com.torlera.im.bean.ImConUserBean;
import com.torlera.im.views.ImConversationViewHolder;

public class ChatActivity extends AbsActivity {

    private ImConversationViewHolder mImConversationViewHolder;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, ChatActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_list;
    }


    @Override
    protected void main() {
        CommonAppConfig.getInstance().setTopActivityType(2);
        mImConversationViewHolder = new ImConversationViewHolder(mContext, (ViewGroup) findViewById(R.id.root), 0);
        mImConversationViewHolder.setActionListener(new ImConversationViewHolder.ActionListener() {
            @Override
            public void onItemClick(ImConUserBean bean, int pos) {
            }

            // The one-argument click is the one handled here; the two-argument variant above is
            // left empty.
            @Override
            public void onItemClick(ImConUserBean bean) {
              //  点击会话，进入聊天页面
                if ("goodsorder_admin".equals(bean.getId())){
                    if (CommonAppConfig.getInstance().isTeenagerType()){//青少年模式
                        ToastUtil.show(com.torlera.common.R.string.a_137);
                    }else {
                        RouteUtil.forward(mContext, "com.torlera.mall.activity.OrderMessageActivity");
                    }
                }else {
                    // The third argument is true only when getAttent() returns 1; the last
                    // argument is always false from this screen.
                    ChatRoomActivity.forward(mContext, bean, bean.getAttent() == 1,false);
                }
            }

            @Override
            public void onCloseClick() {
                onBackPressed();
            }
        });
        mImConversationViewHolder.addToParent();
        mImConversationViewHolder.loadData();
    }

    @Override
    protected void onDestroy() {
        CommonAppConfig.getInstance().setTopActivityType(0);
        // The null check covers a destroy that happens before main() created the holder.
        if (mImConversationViewHolder != null) {
            mImConversationViewHolder.release();
        }
        super.onDestroy();
    }
    public void getFriend(ImConUserBean bean){

    }


}
