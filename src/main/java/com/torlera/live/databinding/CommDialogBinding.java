package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

// ViewBinding for the common hint dialog.
// The layout contains a LinearLayout root with a title, hint text, and left/right buttons.
public final class CommDialogBinding implements ViewBinding {
    // The root LinearLayout.
    private final LinearLayout rootView;

    // Holds view references resolved from the layout.
    public final TextView mTvHintContent;

    // Holds view references resolved from the layout.
    public final TextView mTvLeft;

    // Holds view references resolved from the layout.
    public final TextView mTvRight;

    // Holds view references resolved from the layout.
    public final TextView tvTitle;

    // Builds a CommDialogBinding value from the values passed in.
    private CommDialogBinding(LinearLayout rootView, TextView mTvHintContent, TextView mTvLeft, TextView mTvRight,
            TextView tvTitle) {
        // Only bind calls this, after all four text views were found, so no field is null.
        this.rootView = rootView;
        this.mTvHintContent = mTvHintContent;
        this.mTvLeft = mTvLeft;
        this.mTvRight = mTvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    // Gets the root LinearLayout wrapped by this binding.
    public LinearLayout getRoot() {
        return rootView;
    }

    // Inflates the dialog layout without a parent.
    //
    // Returns: the newly created inflated instance.
    public static CommDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent no layout params are generated, so the root's layout_ attributes from
        // the XML are dropped.
        return inflate(inflater, null, false);
    }

    // Inflates the dialog layout and optionally attaches it to the supplied parent.
    //
    // Returns: the newly created inflated instance.
    public static CommDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; a non-null parent only supplies layout params of its own
        // type.
        View root = inflater.inflate(R.layout.comm_dialog, parent, false);
        if (attachToParent) {
            // This happens before bind, so if a child is missing the view is still left in the
            // parent. A null parent throws here when attaching is requested.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds an already inflated dialog layout root to this binding.
    public static CommDialogBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Each break leaves id at the id of the child that was not found, and the code after the
        // block names it.
        missingId: {
            // Lookup order fixes which view is reported when several are missing, starting with
            // mTvHintContent.
            id = R.id.mTvHintContent;
            TextView mTvHintContent = ViewBindings.findChildViewById(rootView, id);
            if (mTvHintContent == null) {
                break missingId;
            }
            id = R.id.mTvLeft;
            TextView mTvLeft = ViewBindings.findChildViewById(rootView, id);
            if (mTvLeft == null) {
                break missingId;
            }
            id = R.id.mTvRight;
            TextView mTvRight = ViewBindings.findChildViewById(rootView, id);
            if (mTvRight == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new CommDialogBinding((LinearLayout) rootView, mTvHintContent, mTvLeft, mTvRight, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
