/*
 * Holds typed references to the item_live_exclusive layout's RelativeLayout root and its nine
 * children. inflate creates the tree from R.layout.item_live_exclusive and passes it to bind. bind
 * resolves each child id in a fixed order and throws a NullPointerException naming the first
 * missing one. A returned binding therefore has every field set, and the fields never change
 * afterwards.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.MyRelativeLayout7;
import com.torlera.common.views.RadiuImageView;
import com.torlera.main.R;

public final class ItemLiveExclusiveBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind's cast ensures it is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadiuImageView avatar123;

  @NonNull
  public final ImageView iconRecom1;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final MyRelativeLayout7 mrl123;

  @NonNull
  public final TextView name123;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so an instance exists only after bind has found all nine children.
   */
  private ItemLiveExclusiveBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiuImageView avatar123, @NonNull ImageView iconRecom1,
      @NonNull LinearLayout llBottom, @NonNull MyRelativeLayout7 mrl123, @NonNull TextView name123,
      @NonNull TextView tvAge, @NonNull TextView tvCity, @NonNull TextView tvPrice,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.avatar123 = avatar123;
    this.iconRecom1 = iconRecom1;
    this.llBottom = llBottom;
    this.mrl123 = mrl123;
    this.name123 = name123;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveExclusiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved through a parent
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveExclusiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the layout's root, not the parent, is returned; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_live_exclusive, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveExclusiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if avatar123, icon_recom1 and ll_bottom are found but mrl_123 is not, id is
    // R.id.mrl_123 and the five later lookups, name123 through tv_status, are skipped.
    missingId: {
      id = R.id.avatar123;
      // The assignment casts the generic result. A view with this id but a different class throws
      // ClassCastException here.
      RadiuImageView avatar123 = ViewBindings.findChildViewById(rootView, id);
      if (avatar123 == null) {
        break missingId;
      }

      id = R.id.icon_recom1;
      ImageView iconRecom1 = ViewBindings.findChildViewById(rootView, id);
      if (iconRecom1 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mrl_123;
      MyRelativeLayout7 mrl123 = ViewBindings.findChildViewById(rootView, id);
      if (mrl123 == null) {
        break missingId;
      }

      id = R.id.name123;
      TextView name123 = ViewBindings.findChildViewById(rootView, id);
      if (name123 == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded. A root that is not a RelativeLayout fails this
      // cast with ClassCastException.
      return new ItemLiveExclusiveBinding((RelativeLayout) rootView, avatar123, iconRecom1, llBottom,
          mrl123, name123, tvAge, tvCity, tvPrice, tvStatus);
    }
    // Resolves the id's resource name for the message. Resources.getResourceName throws
    // NotFoundException if the id is not defined there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
