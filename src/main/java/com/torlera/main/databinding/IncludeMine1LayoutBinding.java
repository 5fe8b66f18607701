/*
 * Binds the first section of the "mine" page: VIP info and end-time texts, a become-VIP button,
 * two sub-VIP FrameLayouts, a service group and a RecyclerView. inflate builds
 * include_mine_1_layout and passes it to bind. bind looks up seven children in order and takes
 * groupVipWithList from the root itself. It either returns a binding or throws, naming the first
 * absent ID.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.main.R;

/**
 * 我的-页面布局1
 */
public final class IncludeMine1LayoutBinding implements ViewBinding {
    /**
     * Same object as groupVipWithList, since bind fills both from the root view.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnBecomeVip;

    @NonNull
    public final LinearLayout groupMyService;

    /**
     * Not a child lookup: this is the root FrameLayout, so it can never be reported missing.
     */
    @NonNull
    public final FrameLayout groupVipWithList;

    @NonNull
    public final RecyclerView recyclerView1;

    @NonNull
    public final FrameLayout subVipButton;

    @NonNull
    public final FrameLayout subVipGroup;

    @NonNull
    public final TextView vipEndTime;

    @NonNull
    public final TextView vipInfo;

    private IncludeMine1LayoutBinding(@NonNull FrameLayout rootView,
            @NonNull TextView btnBecomeVip, @NonNull LinearLayout groupMyService,
            @NonNull FrameLayout groupVipWithList, @NonNull RecyclerView recyclerView1,
            @NonNull FrameLayout subVipButton, @NonNull FrameLayout subVipGroup,
            @NonNull TextView vipEndTime, @NonNull TextView vipInfo) {
        this.rootView = rootView;
        this.btnBecomeVip = btnBecomeVip;
        this.groupMyService = groupMyService;
        this.groupVipWithList = groupVipWithList;
        this.recyclerView1 = recyclerView1;
        this.subVipButton = subVipButton;
        this.subVipGroup = subVipGroup;
        this.vipEndTime = vipEndTime;
        this.vipInfo = vipInfo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeMine1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeMine1LayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. The root is attached by hand afterwards, which fails
        // on a null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.include_mine_1_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeMine1LayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first writes its ID into id, so the value left after a break identifies the
        // missing view.
        missingId: {
            id = R.id.btn_become_vip;
            TextView btnBecomeVip = ViewBindings.findChildViewById(rootView, id);
            if (btnBecomeVip == null) {
                break missingId;
            }

            id = R.id.group_my_service;
            LinearLayout groupMyService = ViewBindings.findChildViewById(rootView, id);
            if (groupMyService == null) {
                break missingId;
            }

            // Needs no lookup and leaves id unchanged. A later break still reports the right view,
            // because each later step assigns id before searching.
            FrameLayout groupVipWithList = (FrameLayout) rootView;

            // For example, if btn_become_vip and group_my_service exist but recyclerView1 does
            // not, id equals R.id.recyclerView1 when the break fires, and the message ends in
            // id/recyclerView1.
            id = R.id.recyclerView1;
            RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView1 == null) {
                break missingId;
            }

            id = R.id.sub_vip_button;
            // sub_vip_button must be a FrameLayout. Another widget class there throws
            // ClassCastException instead of the missing-view error.
            FrameLayout subVipButton = ViewBindings.findChildViewById(rootView, id);
            if (subVipButton == null) {
                break missingId;
            }

            id = R.id.sub_vip_group;
            FrameLayout subVipGroup = ViewBindings.findChildViewById(rootView, id);
            if (subVipGroup == null) {
                break missingId;
            }

            id = R.id.vip_end_time;
            TextView vipEndTime = ViewBindings.findChildViewById(rootView, id);
            if (vipEndTime == null) {
                break missingId;
            }

            id = R.id.vip_info;
            TextView vipInfo = ViewBindings.findChildViewById(rootView, id);
            if (vipInfo == null) {
                break missingId;
            }

            // Reached only with all seven looked-up children present. The root must be a
            // FrameLayout.
            return new IncludeMine1LayoutBinding((FrameLayout) rootView, btnBecomeVip,
                    groupMyService, groupVipWithList, recyclerView1, subVipButton, subVipGroup,
                    vipEndTime, vipInfo);
        }
        // Converts the ID left by the break into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
