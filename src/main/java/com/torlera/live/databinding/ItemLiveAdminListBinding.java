/*
 * Binds the item_live_admin_list row: a RelativeLayout root holding a rounded avatar, a delete
 * image, level and sex images, and a name text. inflate inflates without attaching, optionally
 * adds the root to the parent, and then calls bind. bind looks up the five children in the order
 * avatar, btn_delete, level, name, sex. The first missing child stops the lookups, and its
 * resource name goes into the NullPointerException message.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;

/**
 @noinspection ALL*/
public final class ItemLiveAdminListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Declared as the rounded image type from the makeramen library; findChildViewById is generic,
   * so a view with this id of another class fails the assignment cast.
   */
  public final RoundedImageView avatar;

  public final ImageView btnDelete;

  public final ImageView level;

  public final TextView name;

  public final ImageView sex;

  private ItemLiveAdminListBinding(RelativeLayout rootView, RoundedImageView avatar,
      ImageView btnDelete, ImageView level, TextView name, ImageView sex) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnDelete = btnDelete;
    this.level = level;
    this.name = name;
    this.sex = sex;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemLiveAdminListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLiveAdminListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the row its parent's layout params, which
    // matters when a list adapter supplies the parent.
    View root = inflater.inflate(R.layout.item_live_admin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLiveAdminListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block lets any failed lookup jump straight to the shared error path after it,
    // skipping the return.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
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

      return new ItemLiveAdminListBinding((RelativeLayout) rootView, avatar, btnDelete, level, name,
          sex);
    }
    // getResourceName turns the failing int id back into its package:type/entry name for the
    // message, so the log shows which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
