/*
 * Shows a bottom sheet with a wheel of ban lengths built from a fixed table, lets a super admin
 * pick one and reports the choice to a listener. onActivityCreated binds the layout from the base
 * class's mRootView and fills the wheel with one SuperForbidTimeBean per table row. Cancel only
 * dismisses; confirm dismisses and then passes the selected bean to the listener. Without a
 * listener set through setActionListener, confirm just closes the dialog.
 */
package com.torlera.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.live.R;
import com.torlera.live.bean.SuperForbidTimeBean;
import com.torlera.live.databinding.LayoutSuperForbidTimeBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A super admin picks how long a closed room's anchor stays banned; confirm hands the length on.
 */
public class SuperForbidTimeDialogFragment extends AbsDialogFragment {
    /**
     * Each row is {id, label}: the id goes into the bean's id and the label, a duration, into its
     * title, which the wheel shows.
     */
    private static final String[][] TIMES = {{"1", "1小时"}, {"2", "1天"}, {"3", "7天"}, {"4", "30天"}, {"5", "永久"}};
    private ActionListener mActionListener;

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_super_forbid_time;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width and as tall as the content, pinned to the bottom of the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LayoutSuperForbidTimeBinding binding = LayoutSuperForbidTimeBinding.bind(mRootView);
        List<SuperForbidTimeBean> list = new ArrayList<>();
        // The beans follow the table's order, so the wheel lists the lengths from shortest to
        // longest as written.
        for (String[] t : TIMES) {
            SuperForbidTimeBean bean = new SuperForbidTimeBean();
            bean.setId(t[0]);
            bean.setTitle(t[1]);
            list.add(bean);
        }
        binding.wheelview.setData(list);
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnConfirm.setOnClickListener(v -> {
            // Dismisses before notifying, then reads the wheel's current selection; the cast holds
            // because the wheel was filled only with SuperForbidTimeBean items.
            dismiss();
            if (mActionListener != null) {
                mActionListener.onConfirmClick((SuperForbidTimeBean) binding.wheelview.getSelectedItemData());
            }
        });
    }

    public interface ActionListener {
        void onConfirmClick(SuperForbidTimeBean bean);
    }
}
