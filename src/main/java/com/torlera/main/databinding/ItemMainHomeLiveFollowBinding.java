/*
 * Binds the item_main_home_live_follow layout, whose MyRelativeLayout5 root contains a
 * RoundedImageView cover and a TextView num. inflate inflates the layout and passes it to bind.
 * bind looks up the two children and creates the binding only if both are found; otherwise it
 * throws NullPointerException naming the first missing id.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.MyRelativeLayout5;
import com.torlera.main.R;

public final class ItemMainHomeLiveFollowBinding implements ViewBinding {
  /**
   * The same object bind received, cast to MyRelativeLayout5; getRoot exposes it.
   */
  @NonNull
  private final MyRelativeLayout5 rootView;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final TextView num;

  private ItemMainHomeLiveFollowBinding(@NonNull MyRelativeLayout5 rootView,
      @NonNull RoundedImageView cover, @NonNull TextView num) {
    this.rootView = rootView;
    this.cover = cover;
    this.num = num;
  }

  @Override
  @NonNull
  public MyRelativeLayout5 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeLiveFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeLiveFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control and makes inflate return the item
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.item_main_home_live_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeLiveFollowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by resource name.
    int id;
    // cover is checked before num, so a layout missing both reports cover.
    missingId: {
      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      return new ItemMainHomeLiveFollowBinding((MyRelativeLayout5) rootView, cover, num);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
