/*
 * Wraps an inflated item_meiyan_7 layout and exposes its FrameLayout root and three child views as
 * final fields. The inflate overloads inflate the layout and pass its root to bind, which finds
 * each child by id. A missing child aborts with a NullPointerException that names its id, so a
 * built instance has all three fields set.
 */
package com.torlera.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.beauty.R;

public final class ItemMeiyan7Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemGroup;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView thumb;

  private ItemMeiyan7Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemGroup,
      @NonNull TextView name, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.itemGroup = itemGroup;
    this.name = name;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeiyan7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeiyan7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not parent, which is what bind
    // needs. parent only supplies layout params, and attaching happens below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_meiyan_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeiyan7Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out names the missing view. For example, if
    // item_group is found but name is not, the message names R.id.name.
    missingId: {
      id = R.id.item_group;
      FrameLayout itemGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemGroup == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemMeiyan7Binding((FrameLayout) rootView, itemGroup, name, thumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
