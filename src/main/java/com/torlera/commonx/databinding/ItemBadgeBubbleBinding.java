/*
 * Gives typed access to the four child views of R.layout.item_badge_bubble, whose root must be a
 * LinearLayout. Both inflate overloads inflate the layout and delegate to bind. bind looks up
 * host_name, item_image, name and status in that order and throws on the first one it cannot find,
 * so a returned binding always has all four fields set.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

public final class ItemBadgeBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hostName;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  /**
   * Private, so instances exist only after bind has found every child view.
   */
  private ItemBadgeBubbleBinding(@NonNull LinearLayout rootView, @NonNull TextView hostName,
      @NonNull ImageView itemImage, @NonNull TextView name, @NonNull TextView status) {
    this.rootView = rootView;
    this.hostName = hostName;
    this.itemImage = itemImage;
    this.name = name;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type; attaching is
    // done separately, and only when attachToParent is true, in which case parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_badge_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeBubbleBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception can name the first view that was
    // missing.
    int id;
    // A null lookup breaks out of this block; if all four lookups succeed, the return inside it
    // runs instead.
    missingId: {
      id = R.id.host_name;
      TextView hostName = ViewBindings.findChildViewById(rootView, id);
      if (hostName == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemBadgeBubbleBinding((LinearLayout) rootView, hostName, itemImage, name, status);
    }
    // For example, if status were missing the message would end in the package name followed by
    // id/status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
