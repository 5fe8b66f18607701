/*
 * Binds item_live_function_msg, a FrameLayout root holding an icon, a name text and a redPoint
 * text. inflate inflates without attaching, optionally attaches the root, and delegates to bind.
 * bind resolves icon, name and red_point in that order, and the first missing id ends up in a
 * NullPointerException message. The FrameLayout root lets redPoint sit on top of the icon, while
 * the lookups stay the same as in the plain function item.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

/**
 @noinspection ALL*/
public final class ItemLiveFunctionMsgBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView icon;

  public final TextView name;

  /**
   * redPoint is declared as a TextView, so the layout view with id red_point must be a TextView or
   * a subclass for the lookup's assignment cast to succeed.
   */
  public final TextView redPoint;

  private ItemLiveFunctionMsgBinding(FrameLayout rootView, ImageView icon, TextView name,
      TextView redPoint) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.redPoint = redPoint;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemLiveFunctionMsgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLiveFunctionMsgBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with the parent only for its layout params; it is added to the parent
    // just below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_function_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLiveFunctionMsgBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step overwrites id before searching, so after a break id names exactly the child that
    // was missing, for example red_point when only the first two children exist.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.red_point;
      TextView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after all three children are found, so a missing id is
      // reported before a wrong root type.
      return new ItemLiveFunctionMsgBinding((FrameLayout) rootView, icon, name, redPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
