/*
 * Gives typed access to the seven child views of the item_live_dom_v2 layout and to its root,
 * which must be a MyRelativeLayout7. inflate builds the tree from R.layout.item_live_dom_v2 and
 * hands it to bind. bind finds each child by id and either returns a fully populated binding or
 * throws a NullPointerException naming the first id it could not find.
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

public final class ItemLiveDomV2Binding implements ViewBinding {
  @NonNull
  private final MyRelativeLayout7 rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView iconRecom;

  @NonNull
  public final ImageView iconRecom1;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final LinearLayout numBadge;

  /**
   * Private, so every instance comes from bind with all seven children already checked non-null.
   */
  private ItemLiveDomV2Binding(@NonNull MyRelativeLayout7 rootView,
      @NonNull RoundedImageView avatar, @NonNull ImageView cover, @NonNull ImageView iconRecom,
      @NonNull ImageView iconRecom1, @NonNull TextView name, @NonNull TextView num,
      @NonNull LinearLayout numBadge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cover = cover;
    this.iconRecom = iconRecom;
    this.iconRecom1 = iconRecom1;
    this.name = name;
    this.num = num;
    this.numBadge = numBadge;
  }

  @Override
  @NonNull
  public MyRelativeLayout7 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveDomV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveDomV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params; attaching is left to the step
    // below, so the layout's root is what gets bound.
    View root = inflater.inflate(R.layout.item_live_dom_v2, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveDomV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if avatar and cover exist but icon_recom is absent, id is R.id.icon_recom when the
    // block exits, and icon_recom1, name, num and num_badge are never searched.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.icon_recom;
      // icon_recom and icon_recom1 are separate ids, and both must be present; finding one does
      // not satisfy the other.
      ImageView iconRecom = ViewBindings.findChildViewById(rootView, id);
      if (iconRecom == null) {
        break missingId;
      }

      id = R.id.icon_recom1;
      ImageView iconRecom1 = ViewBindings.findChildViewById(rootView, id);
      if (iconRecom1 == null) {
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

      id = R.id.num_badge;
      LinearLayout numBadge = ViewBindings.findChildViewById(rootView, id);
      if (numBadge == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast fails with ClassCastException if
      // the root is not a MyRelativeLayout7.
      return new ItemLiveDomV2Binding((MyRelativeLayout7) rootView, avatar, cover, iconRecom,
          iconRecom1, name, num, numBadge);
    }
    // Converts the id to its resource name for the message. Resources.getResourceName throws
    // NotFoundException if the id is not defined in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
