package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

// ViewBinding for the start-live no-permission layout.
// The layout contains a RelativeLayout root, a close button, a button group, audio and camera request buttons, and a title group.
public final class ActivityStartLiveNoPermissionBinding implements ViewBinding {
    // The root RelativeLayout.
    private final RelativeLayout rootView;

    // Holds view references resolved from the layout.
    public final TextView btnClose;

    // Holds view references resolved from the layout.
    public final LinearLayout btnGroup;

    // Holds view references resolved from the layout.
    public final TextView btnRequestAudio;

    // Holds view references resolved from the layout.
    public final TextView btnRequestCamera;

    // Holds view references resolved from the layout.
    public final LinearLayout titleGroup;

    // Builds an ActivityStartLiveNoPermissionBinding value from the values passed in.
    private ActivityStartLiveNoPermissionBinding(RelativeLayout rootView, TextView btnClose, LinearLayout btnGroup,
            TextView btnRequestAudio, TextView btnRequestCamera, LinearLayout titleGroup) {
        // Only bind calls this, and only once all five lookups have succeeded, so no field is ever
        // null.
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnGroup = btnGroup;
        this.btnRequestAudio = btnRequestAudio;
        this.btnRequestCamera = btnRequestCamera;
        this.titleGroup = titleGroup;
    }

    @Override
    // Gets the root RelativeLayout wrapped by this binding.
    public RelativeLayout getRoot() {
        return rootView;
    }

    // Inflates the start-live no-permission layout without a parent.
    //
    // Returns: the newly created inflated instance.
    public static ActivityStartLiveNoPermissionBinding inflate(LayoutInflater inflater) {
        // A null parent means no layout params are built for the root, so its layout_ attributes
        // from the XML are dropped.
        return inflate(inflater, null, false);
    }

    // Inflates the start-live no-permission layout and optionally attaches it to the supplied parent.
    //
    // Returns: the newly created inflated instance.
    public static ActivityStartLiveNoPermissionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. A non-null parent only provides layout params of
        // the right type.
        View root = inflater.inflate(R.layout.activity_start_live_no_permission, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so a missing child still leaves it in the parent
            // when the exception is thrown. A null parent with attachToParent set throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds an already inflated start-live no-permission layout root to this binding.
    public static ActivityStartLiveNoPermissionBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Every break exits with id holding the first id that failed. When all lookups succeed,
        // the method returns before the throw below.
        missingId: {
            // The order of lookups decides which view is reported when several are missing:
            // btn_close first, title_group last.
            id = R.id.btn_close;
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.btn_group;
            LinearLayout btnGroup = ViewBindings.findChildViewById(rootView, id);
            if (btnGroup == null) {
                break missingId;
            }
            id = R.id.btn_request_audio;
            TextView btnRequestAudio = ViewBindings.findChildViewById(rootView, id);
            if (btnRequestAudio == null) {
                break missingId;
            }
            id = R.id.btn_request_camera;
            TextView btnRequestCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnRequestCamera == null) {
                break missingId;
            }
            id = R.id.title_group;
            LinearLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
            if (titleGroup == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new ActivityStartLiveNoPermissionBinding((RelativeLayout) rootView, btnClose, btnGroup,
                    btnRequestAudio, btnRequestCamera, titleGroup);
        }
        // getResourceName yields the full package:type/entry name, which makes the message
        // self-describing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
