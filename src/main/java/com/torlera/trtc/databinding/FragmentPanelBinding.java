/*
 * Binds the fragment_panel layout, whose ConstraintLayout root must hold an ImageView with ID
 * beauty and a FrameLayout with ID panel. inflate builds the tree and delegates to bind. bind
 * returns a binding only when both views are present and otherwise throws, naming the first absent
 * one.
 */
package com.torlera.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.trtc.R;

public final class FragmentPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView beauty;

  @NonNull
  public final FrameLayout panel;

  private FragmentPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView beauty,
      @NonNull FrameLayout panel) {
    this.rootView = rootView;
    this.beauty = beauty;
    this.panel = panel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because with true it would return the parent
    // instead of the inflated root that bind must receive.
    View root = inflater.inflate(R.layout.fragment_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.beauty;
      // Checked before panel, so a layout lacking both views reports beauty.
      ImageView beauty = ViewBindings.findChildViewById(rootView, id);
      if (beauty == null) {
        break missingId;
      }

      id = R.id.panel;
      FrameLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout; a different root type
      // throws here.
      return new FragmentPanelBinding((ConstraintLayout) rootView, beauty, panel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
