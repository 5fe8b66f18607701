/*
 * Binds the item_main_home_live_recom layout to typed view fields. Either inflate method builds
 * the view tree and passes its root to bind. Bind looks up six child views by ID and hands them,
 * with the root, to the private constructor. It either returns a binding whose fields are all
 * non-null or throws, naming the first child it could not find. The binding holds only view
 * references and no other state.
 */
package com.torlera.main.databinding;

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
import com.torlera.common.custom.MyRelativeLayout7;
import com.torlera.main.R;

public final class ItemMainHomeLiveRecomBinding implements ViewBinding {
  @NonNull
  private final MyRelativeLayout7 rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final LinearLayout groupNum;

  @NonNull
  public final ImageView iconRecom;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  private ItemMainHomeLiveRecomBinding(@NonNull MyRelativeLayout7 rootView,
      @NonNull RoundedImageView avatar, @NonNull RoundedImageView cover,
      @NonNull LinearLayout groupNum, @NonNull ImageView iconRecom, @NonNull TextView name,
      @NonNull TextView num) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cover = cover;
    this.groupNum = groupNum;
    this.iconRecom = iconRecom;
    this.name = name;
    this.num = num;
  }

  @Override
  @NonNull
  public MyRelativeLayout7 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeLiveRecomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeLiveRecomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always left to the next step. When attachToParent is true the parent must be non-null, or
    // addView fails with NullPointerException.
    View root = inflater.inflate(R.layout.item_main_home_live_recom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeLiveRecomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be named in the exception.
    int id;
    // Each step sets id before searching and leaves the block on the first null, so the order of
    // lookups decides which ID is reported. For example, if avatar is found but cover is not, id
    // still equals R.id.cover when the block exits.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.group_num;
      LinearLayout groupNum = ViewBindings.findChildViewById(rootView, id);
      if (groupNum == null) {
        break missingId;
      }

      id = R.id.icon_recom;
      ImageView iconRecom = ViewBindings.findChildViewById(rootView, id);
      if (iconRecom == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      return new ItemMainHomeLiveRecomBinding((MyRelativeLayout7) rootView, avatar, cover,
          groupNum, iconRecom, name, num);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
