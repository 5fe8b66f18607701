/*
 * Wraps the guard_list_head_2 layout, a LinearLayout root with a RoundedImageView, two ImageViews
 * and two TextViews, in typed final fields. Unlike GuardList2Binding, it has no icon view. inflate
 * builds the tree and delegates to bind, which resolves the five children in a fixed order and
 * throws, naming the first one that is absent.
 */
package com.torlera.live.databinding;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;

/**
 * Fields are set once in the constructor and never change, so the binding stays tied to the single
 * view tree given to bind.
 */
public final class GuardListHead2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView level;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView sex;

  @NonNull
  public final TextView votes;

  private GuardListHead2Binding(@NonNull LinearLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull ImageView level, @NonNull TextView name, @NonNull ImageView sex,
      @NonNull TextView votes) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.level = level;
    this.name = name;
    this.sex = sex;
    this.votes = votes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardListHead2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardListHead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent for layout params but not attached, so bind gets the
    // head layout's own root.
    View root = inflater.inflate(R.layout.guard_list_head_2, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, and a null parent cannot be accepted on that
      // path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardListHead2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    // The five lookups run in field order; if name and votes are both missing, the error reports
    // name.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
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

      id = R.id.votes;
      TextView votes = ViewBindings.findChildViewById(rootView, id);
      if (votes == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new GuardListHead2Binding((LinearLayout) rootView, avatar, level, name, sex, votes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException that names its full resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
