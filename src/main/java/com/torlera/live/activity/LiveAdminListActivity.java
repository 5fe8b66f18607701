/*
 * Shows the admin list for one live room, whose user id is passed in through forward() as the
 * "liveUid" extra. main() reads that extra back and hands all display and loading to a
 * LiveAdminListViewHolder placed in the layout's container view.
 */
package com.torlera.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torlera.common.activity.AbsActivity;
import com.torlera.live.R;
import com.torlera.live.views.LiveAdminListViewHolder;

public class LiveAdminListActivity extends AbsActivity {
    public static void forward(Context context, String liveUid) {
        Intent intent = new Intent(context, LiveAdminListActivity.class);
        intent.putExtra("liveUid", liveUid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_admin_list;
    }

    @Override
    protected void main() {
        String liveUid = getIntent().getStringExtra("liveUid");
        // A missing or empty id returns early, leaving the page with no list and no load request.
        if (TextUtils.isEmpty(liveUid)) {
            return;
        }
        // The holder is added to its parent and tied to the activity lifecycle before loadData()
        // runs.
        LiveAdminListViewHolder liveAdminListViewHolder = new LiveAdminListViewHolder(mContext, (ViewGroup) findViewById(R.id.container), liveUid);
        liveAdminListViewHolder.addToParent();
        liveAdminListViewHolder.subscribeActivityLifeCycle();
        liveAdminListViewHolder.loadData();
    }
}
