package com.torlera.live.dialogV2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.interfaces.OnItemClickListener;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveAnchorActivityV2;
import com.torlera.live.adaptorV2.LiveFunctionAdapterV2;
import com.torlera.live.interfaces.LiveFunctionClickListener;

/**
 * The room's function panel (share, beauty, sound effects, link mic ...): a grid of the buttons
 * LiveFunctionAdapterV2 picks for the room and the user; a tap closes the panel and hands the
 * button's id to the room. Arguments: openFlash, LUCK_PAN, HAS_FACE, linkMic (and hasGame, TASK,
 * HAS_MSG, which the button list does not use).
 */
public class LiveFunctionDialogFragmentV2 extends AbsDialogFragment implements OnItemClickListener<Integer> {

    private LiveFunctionClickListener mFunctionClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_function;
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
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public void setFunctionClickListener(LiveFunctionClickListener listener) {
        mFunctionClickListener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        LiveFunctionAdapterV2 adapter = new LiveFunctionAdapterV2(mContext, mContext instanceof LiveAnchorActivityV2,
                args.getBoolean("openFlash"), true, args.getBoolean("LUCK_PAN"), args.getBoolean("HAS_FACE"),
                false, false, args.getBoolean("linkMic"));
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(Integer id, int position) {
        dismiss();
        if (mFunctionClickListener != null && id != null) {
            mFunctionClickListener.onClick(id);
        }
    }
}
