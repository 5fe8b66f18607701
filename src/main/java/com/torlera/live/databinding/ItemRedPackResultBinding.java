/*
 * Binds the item_red_pack_result layout, whose root is a RelativeLayout, to a rounded avatar image
 * and three text views. The two inflate forms create the tree and defer to bind. bind looks up the
 * four ids in order and either returns the binding or throws for the first one not found. Fields
 * are final and set once, in the private constructor.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;

public final class ItemRedPackResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  /**
   * Found under id win_coin. Like the other text fields, it is only a reference, and the binding
   * never sets text itself.
   */
  @NonNull
  public final TextView winCoin;

  private ItemRedPackResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView name, @NonNull TextView time,
      @NonNull TextView winCoin) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.time = time;
    this.winCoin = winCoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPackResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that supplies no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedPackResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_red_pack_result, parent, false);
    // When attachToParent is false the root stays detached. When it is true, parent must be
    // non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPackResultBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The lookup order avatar, name, time, win_coin decides which id is reported. If both time and
    // win_coin are missing, only time is named, because the break happens before win_coin is
    // searched.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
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

      id = R.id.win_coin;
      TextView winCoin = ViewBindings.findChildViewById(rootView, id);
      if (winCoin == null) {
        break missingId;
      }

      // All four children are known non-null at this point. The root must be a RelativeLayout or
      // the cast throws.
      return new ItemRedPackResultBinding((RelativeLayout) rootView, avatar, name, time, winCoin);
    }
    // Resolves the numeric id kept in id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
