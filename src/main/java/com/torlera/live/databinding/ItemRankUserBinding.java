/*
 * Binds the item_rank_user layout, whose root is a RelativeLayout, to nine child views. These are
 * an icon, an avatar, four text views and three LinearLayout groups. inflate builds the tree and
 * hands it to bind. bind looks up each child by id in a fixed order and either returns a binding
 * with all nine or throws naming the first missing one. The binding holds no state beyond these
 * final view references and the root returned by getRoot.
 */
package com.torlera.live.databinding;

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

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

public final class ItemRankUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView amountIcon;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView coinAmount;

  /**
   * Declared as a LinearLayout, not a Button, so click handling and content come from whatever the
   * layout nests inside it.
   */
  @NonNull
  public final LinearLayout followBtn;

  @NonNull
  public final TextView index;

  /**
   * This and llPrice are LinearLayout containers bound directly, so callers can change their
   * visibility or children as one unit.
   */
  @NonNull
  public final LinearLayout infoGroup;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  /**
   * Private and called only from bind, with arguments in the same order as the lookups there.
   */
  private ItemRankUserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView amountIcon,
      @NonNull AvatarView avatar, @NonNull TextView coinAmount, @NonNull LinearLayout followBtn,
      @NonNull TextView index, @NonNull LinearLayout infoGroup, @NonNull LinearLayout llPrice,
      @NonNull TextView userId, @NonNull TextView userName) {
    this.rootView = rootView;
    this.amountIcon = amountIcon;
    this.avatar = avatar;
    this.coinAmount = coinAmount;
    this.followBtn = followBtn;
    this.index = index;
    this.infoGroup = infoGroup;
    this.llPrice = llPrice;
    this.userId = userId;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is decided only by the attachToParent branch
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_rank_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankUserBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The nine lookups run in the order amount_icon, avatar, coin_amount, follow_btn, index,
    // info_group, ll_price, user_id, user_name. For example, if follow_btn is absent, the first
    // three succeed and the break leaves id as R.id.follow_btn. The remaining five are then
    // skipped, and the exception names follow_btn.
    missingId: {
      id = R.id.amount_icon;
      ImageView amountIcon = ViewBindings.findChildViewById(rootView, id);
      if (amountIcon == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.coin_amount;
      TextView coinAmount = ViewBindings.findChildViewById(rootView, id);
      if (coinAmount == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      LinearLayout followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.info_group;
      LinearLayout infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only once all nine views are found. A different root
      // type throws ClassCastException here.
      return new ItemRankUserBinding((RelativeLayout) rootView, amountIcon, avatar, coinAmount,
          followBtn, index, infoGroup, llPrice, userId, userName);
    }
    // Builds the message from the resource name of the id set by the last lookup that ran, which
    // is always the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
