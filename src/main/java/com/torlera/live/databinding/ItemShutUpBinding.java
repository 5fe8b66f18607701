/*
 * Binds the item_shut_up layout, whose root is a RelativeLayout, to a rounded avatar, two text
 * views and two image views. inflate builds the tree and calls bind. bind finds each child by id
 * and either returns a binding holding all five or throws a NullPointerException naming the first
 * id that was not found.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;

public final class ItemShutUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  /**
   * A TextView, despite the btn prefix in its id, since that is the type bind assigns it to.
   */
  @NonNull
  public final TextView btnDelete;

  /**
   * Both level and sex are plain ImageViews, told apart only by the id each was found under.
   */
  @NonNull
  public final ImageView level;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView sex;

  /**
   * Private, with parameters in lookup order, so instances only come from a successful bind.
   */
  private ItemShutUpBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull TextView btnDelete, @NonNull ImageView level, @NonNull TextView name,
      @NonNull ImageView sex) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnDelete = btnDelete;
    this.level = level;
    this.name = name;
    this.sex = sex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShutUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the new root has no container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShutUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps attaching under the control of attachToParent in the
    // branch below.
    View root = inflater.inflate(R.layout.item_shut_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShutUpBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The ids are checked as avatar, btn_delete, level, name, sex. For example, a layout lacking
    // level but having the rest still fails, with id left at R.id.level, and name and sex are
    // never looked up.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.level;
      ImageView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sex;
      ImageView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the root to be a
      // RelativeLayout.
      return new ItemShutUpBinding((RelativeLayout) rootView, avatar, btnDelete, level, name, sex);
    }
    // The resource name of the failing id becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
