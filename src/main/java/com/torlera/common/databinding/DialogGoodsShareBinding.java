/*
 * Binds the dialog_goods_share layout: a LinearLayout root with a cancel TextView, two share
 * TextViews and a price TextView. inflate creates the tree and bind resolves btn_cancel,
 * btn_share_active, btn_share_friend and price_yong in order. It returns a binding holding all
 * four, or throws for the first that is missing.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class DialogGoodsShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnShareActive;

  @NonNull
  public final TextView btnShareFriend;

  @NonNull
  public final TextView priceYong;

  /**
   * Private; only bind builds instances, and only after every argument has been checked for null.
   */
  private DialogGoodsShareBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnShareActive, @NonNull TextView btnShareFriend,
      @NonNull TextView priceYong) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnShareActive = btnShareActive;
    this.btnShareFriend = btnShareFriend;
    this.priceYong = priceYong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodsShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching, if asked, happens
    // through addView and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_goods_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodsShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Here btn_cancel must be a TextView; the Button expected under this id in the download
      // binding would fail this assignment with ClassCastException.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_share_active;
      TextView btnShareActive = ViewBindings.findChildViewById(rootView, id);
      if (btnShareActive == null) {
        break missingId;
      }

      id = R.id.btn_share_friend;
      TextView btnShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnShareFriend == null) {
        break missingId;
      }

      // The last check, so price_yong is reported only when the three button lookups before it
      // have succeeded.
      id = R.id.price_yong;
      TextView priceYong = ViewBindings.findChildViewById(rootView, id);
      if (priceYong == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogGoodsShareBinding((LinearLayout) rootView, btnCancel, btnShareActive,
          btnShareFriend, priceYong);
    }
    // id holds the first of the four ids that was not found, and getResourceName turns it into the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
