package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

// ViewBinding for the audience voice apply dialog.
// The layout contains a LinearLayout root with title, description, a bottom group, and apply/refuse buttons.
public final class DialogAudienceVoiceApplyBinding implements ViewBinding {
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

    // Builds a DialogAudienceVoiceApplyBinding value from the values passed in.
    private DialogAudienceVoiceApplyBinding(LinearLayout rootView, TextView btnApply, TextView btnRefuse, TextView desc,
            LinearLayout groupBottom, TextView title) {
        // Only bind calls this, after all five lookups succeeded, so every field is non-null.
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
    public static DialogAudienceVoiceApplyBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no generated layout params, so its layout_ attributes
        // are dropped.
        return inflate(inflater, null, false);
    }

    // Inflates the layout and optionally attaches it to the supplied parent.
    //
    // Returns: the newly created inflated instance.
    public static DialogAudienceVoiceApplyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; any parent only decides the layout params type, and
        // attaching is done below.
        View root = inflater.inflate(R.layout.dialog_audience_voice_apply, parent, false);
        if (attachToParent) {
            // Adding happens before bind, so if bind throws, the view stays in the parent. A null
            // parent with attachToParent set throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds an already inflated layout root to this binding.
    public static DialogAudienceVoiceApplyBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A break exits this block with id still holding the first id whose lookup returned null.
        missingId: {
            // The lookup order decides which view is reported when several are missing: btn_apply
            // first, title last.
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

            // Reached only when all five children exist. The cast throws if the root is not a
            // LinearLayout.
            return new DialogAudienceVoiceApplyBinding((LinearLayout) rootView, btnApply, btnRefuse, desc, groupBottom,
                    title);
        }
        // getResourceName returns the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
