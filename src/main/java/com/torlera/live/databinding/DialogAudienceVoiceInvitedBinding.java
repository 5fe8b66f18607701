package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

// ViewBinding for the audience voice invited dialog.
// The layout contains a LinearLayout root, title, description, apply/refuse buttons, a bottom group, and a no-apply group.
public final class DialogAudienceVoiceInvitedBinding implements ViewBinding {
    // The root LinearLayout.
    private final LinearLayout rootView;

    // Holds view references resolved from the layout.
    public final TextView btnApply;

    // Holds view references resolved from the layout.
    public final TextView btnRefuse;

    // Holds view references resolved from the layout.
    public final TextView desc;

    // Holds view references resolved from the layout.
    public final LinearLayout groupBottom;

    // Holds view references resolved from the layout.
    public final LinearLayout groupNoApply;

    // Holds view references resolved from the layout.
    public final TextView title;

    // Builds a DialogAudienceVoiceInvitedBinding value from the values passed in.
    private DialogAudienceVoiceInvitedBinding(LinearLayout rootView, TextView btnApply, TextView btnRefuse,
            TextView desc, LinearLayout groupBottom, LinearLayout groupNoApply, TextView title) {
        // Only bind calls this, after all six lookups succeeded, so every field is non-null.
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnRefuse = btnRefuse;
        this.desc = desc;
        this.groupBottom = groupBottom;
        this.groupNoApply = groupNoApply;
        this.title = title;
    }

    @Override
    // Gets the root LinearLayout wrapped by this binding.
    public LinearLayout getRoot() {
        return rootView;
    }

    // Inflates the layout without a parent.
    //
    // Returns: the newly created inflated instance.
    public static DialogAudienceVoiceInvitedBinding inflate(LayoutInflater inflater) {
        // A null parent means no layout params are generated for the root, so its layout_
        // attributes from the XML are dropped.
        return inflate(inflater, null, false);
    }

    // Inflates the layout and optionally attaches it to the supplied parent.
    //
    // Returns: the newly created inflated instance.
    public static DialogAudienceVoiceInvitedBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. A non-null parent only provides layout params of
        // the matching type.
        View root = inflater.inflate(R.layout.dialog_audience_voice_invited, parent, false);
        if (attachToParent) {
            // Adding happens before bind, so a missing child still leaves the view in the parent
            // when the exception is thrown. A null parent with attachToParent set throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds an already inflated layout root to this binding.
    public static DialogAudienceVoiceInvitedBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A break exits the block with id holding the id of the first child not found. Success
        // returns before the throw below.
        missingId: {
            // The lookup order decides which view is reported when several are missing: btn_apply
            // first, then on to title.
            id = R.id.btn_apply;
            TextView btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }
            id = R.id.btn_refuse;
            TextView btnRefuse = ViewBindings.findChildViewById(rootView, id);
            if (btnRefuse == null) {
                break missingId;
            }
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }
            id = R.id.group_bottom;
            LinearLayout groupBottom = ViewBindings.findChildViewById(rootView, id);
            if (groupBottom == null) {
                break missingId;
            }
            id = R.id.group_no_apply;
            LinearLayout groupNoApply = ViewBindings.findChildViewById(rootView, id);
            if (groupNoApply == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all six children exist. The cast throws if the root is not a
            // LinearLayout.
            return new DialogAudienceVoiceInvitedBinding((LinearLayout) rootView, btnApply, btnRefuse, desc,
                    groupBottom, groupNoApply, title);
        }
        // getResourceName yields the full package:type/entry name, so the message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
