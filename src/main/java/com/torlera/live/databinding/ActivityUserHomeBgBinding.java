package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

// ViewBinding for the user home background layout.
// The layout contains a RelativeLayout root, an image, a choose button, and a download button.
public final class ActivityUserHomeBgBinding implements ViewBinding {
    // The root RelativeLayout.
    private final RelativeLayout rootView;

    // Holds view references resolved from the layout.
    public final TextView btnChoose;

    // Holds view references resolved from the layout.
    public final ImageView btnDownload;

    // Holds view references resolved from the layout.
    public final ImageView img;

    // Builds an ActivityUserHomeBgBinding value from the values passed in.
    private ActivityUserHomeBgBinding(RelativeLayout rootView, TextView btnChoose, ImageView btnDownload, ImageView img) {
        // Only bind calls this, after btn_choose, btn_download and img were all found, so none of
        // the fields is null.
        this.rootView = rootView;
        this.btnChoose = btnChoose;
        this.btnDownload = btnDownload;
        this.img = img;
    }

    @Override
    // Gets the root RelativeLayout wrapped by this binding.
    public RelativeLayout getRoot() {
        return rootView;
    }

    // Inflates the user-home background layout without a parent.
    //
    // Returns: the newly created inflated instance.
    public static ActivityUserHomeBgBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no generated layout params, so its layout_ attributes
        // are dropped.
        return inflate(inflater, null, false);
    }

    // Inflates the user-home background layout and optionally attaches it to the supplied parent.
    //
    // Returns: the newly created inflated instance.
    public static ActivityUserHomeBgBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false; any parent only shapes the layout params, and attaching is
        // done below.
        View root = inflater.inflate(R.layout.activity_user_home_bg, parent, false);
        if (attachToParent) {
            // This happens before bind, so the view remains in the parent even if bind then
            // throws. A null parent throws here when attaching is requested.
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds an already inflated user-home background layout root to this binding.
    public static ActivityUserHomeBgBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A break skips the return with id left at the missing child's id.
        missingId: {
            // The lookup order sets which view is named when more than one is absent.
            id = R.id.btn_choose;
            TextView btnChoose = ViewBindings.findChildViewById(rootView, id);
            if (btnChoose == null) {
                break missingId;
            }
            id = R.id.btn_download;
            ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }
            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            // The cast throws if the root is not a RelativeLayout.
            return new ActivityUserHomeBgBinding((RelativeLayout) rootView, btnChoose, btnDownload, img);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
