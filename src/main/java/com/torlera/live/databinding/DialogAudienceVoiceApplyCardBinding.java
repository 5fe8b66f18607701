package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

// ViewBinding for the audience voice apply card dialog.
// The layout uses the same view ids as the apply dialog layout.
public final class DialogAudienceVoiceApplyCardBinding implements ViewBinding {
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
    public final TextView title;

    // Builds a DialogAudienceVoiceApplyCardBinding value from the values passed in.
    private DialogAudienceVoiceApplyCardBinding(LinearLayout rootView, TextView btnApply, TextView btnRefuse,
            TextView desc, LinearLayout groupBottom, TextView title) {
        // Only bind calls this, after all five lookups succeeded, so no field is null.
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnRefuse = btnRefuse;
        this.desc = desc;
        this.groupBottom = groupBottom;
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
    public static DialogAudienceVoiceApplyCardBinding inflate(LayoutInflater inflater) {
        // With a null parent no layout params are built for the root, so its layout_ attributes
        // from the XML are dropped.
        return inflate(inflater, null, false);
    }

    // Inflates the layout and optionally attaches it to the supplied parent.
    //
    // Returns: the newly created inflated instance.
    public static DialogAudienceVoiceApplyCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; the parent only supplies layout params, and attaching
        // follows separately.
        View root = inflater.inflate(R.layout.dialog_audience_voice_apply_card, parent, false);
        if (attachToParent) {
            // This runs before bind, so the view remains in the parent if bind throws. It throws
            // here when attaching with a null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds an already inflated layout root to this binding.
    public static DialogAudienceVoiceApplyCardBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Any break leaves id at the id of the first missing child, which the code after the block
        // names.
        missingId: {
            // The order of lookups decides which view is named when more than one is missing,
            // beginning with btn_apply.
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
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new DialogAudienceVoiceApplyCardBinding((LinearLayout) rootView, btnApply, btnRefuse, desc,
                    groupBottom, title);
        }
        // getResourceName gives the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
