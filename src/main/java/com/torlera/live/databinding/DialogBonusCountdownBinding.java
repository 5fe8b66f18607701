package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

// ViewBinding for the bonus countdown dialog.
// The layout contains a ConstraintLayout root, an animation group, a title group, and a countdown image.
public final class DialogBonusCountdownBinding implements ViewBinding {
    // The root ConstraintLayout.
    private final ConstraintLayout rootView;

    // Holds view references resolved from the layout.
    public final FrameLayout animationGroup;

    // Holds view references resolved from the layout.
    public final ImageView countDownImg;

    // Holds view references resolved from the layout.
    public final FrameLayout titleGroup;

    // Builds a DialogBonusCountdownBinding value from the values passed in.
    private DialogBonusCountdownBinding(ConstraintLayout rootView, FrameLayout animationGroup, ImageView countDownImg,
            FrameLayout titleGroup) {
        // Only bind calls this, after animation_group, count_down_img and title_group were all
        // found, so none of the fields is null.
        this.rootView = rootView;
        this.animationGroup = animationGroup;
        this.countDownImg = countDownImg;
        this.titleGroup = titleGroup;
    }

    @Override
    // Gets the root ConstraintLayout wrapped by this binding.
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Inflates the layout without a parent.
    //
    // Returns: the newly created inflated instance.
    public static DialogBonusCountdownBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no generated layout params, so its layout_ attributes
        // are dropped.
        return inflate(inflater, null, false);
    }

    // Inflates the layout and optionally attaches it to the supplied parent.
    //
    // Returns: the newly created inflated instance.
    public static DialogBonusCountdownBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false; a parent only decides the layout params type, and
        // attaching happens below.
        View root = inflater.inflate(R.layout.dialog_bonus_countdown, parent, false);
        if (attachToParent) {
            // This runs before bind, so the view stays in the parent if bind throws. It throws
            // here if attaching is requested with a null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds an already inflated layout root to this binding.
    public static DialogBonusCountdownBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A break leaves this block with id at the first id whose lookup failed.
        missingId: {
            // Lookup order fixes which view is named when several are missing, starting with
            // animation_group.
            id = R.id.animation_group;
            FrameLayout animationGroup = ViewBindings.findChildViewById(rootView, id);
            if (animationGroup == null) {
                break missingId;
            }
            id = R.id.count_down_img;
            ImageView countDownImg = ViewBindings.findChildViewById(rootView, id);
            if (countDownImg == null) {
                break missingId;
            }
            id = R.id.title_group;
            FrameLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
            if (titleGroup == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new DialogBonusCountdownBinding((ConstraintLayout) rootView, animationGroup, countDownImg,
                    titleGroup);
        }
        // getResourceName returns the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
