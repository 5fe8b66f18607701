/*
 * Binds the item_red_pack layout, whose root is a RelativeLayout, to six children. These are a
 * RoundedImageView avatar from the makeramen library, a LinearLayout, a MyImageView and three text
 * views. inflate creates the views and passes the root to bind. bind resolves each child by id and
 * throws if any is absent. A returned binding therefore always has all six fields set.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;
import com.torlera.live.custom.MyImageView;

public final class ItemRedPackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RoundedImageView, so the view with id avatar in this layout must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final LinearLayout btnRob;

  /**
   * Typed as the project's MyImageView, so callers get that class's members without casting.
   */
  @NonNull
  public final MyImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  private ItemRedPackBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull LinearLayout btnRob, @NonNull MyImageView img, @NonNull TextView name,
      @NonNull TextView time, @NonNull TextView type) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnRob = btnRob;
    this.img = img;
    this.name = name;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params. The view joins the parent only in the branch below.
    View root = inflater.inflate(R.layout.item_red_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPackBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Checks avatar, btn_rob, img, name, time and type in that order, and the first null leaves
    // the block. If img is missing, avatar and btn_rob have been found, but name, time and type
    // are never looked up, and img is reported.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_rob;
      LinearLayout btnRob = ViewBindings.findChildViewById(rootView, id);
      if (btnRob == null) {
        break missingId;
      }

      id = R.id.img;
      MyImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Runs only when none of the six lookups returned null. The root is cast to RelativeLayout
      // to match the field's declared type.
      return new ItemRedPackBinding((RelativeLayout) rootView, avatar, btnRob, img, name, time,
          type);
    }
    // Converts the leftover id to its resource name so the NullPointerException message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
