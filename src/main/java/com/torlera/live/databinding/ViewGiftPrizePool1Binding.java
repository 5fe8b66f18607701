/*
 * Binds the view_gift_prize_pool_1 layout: a FrameLayout root with six required children, avatar,
 * coin, guang, meteor, name and win_view. inflate() builds the tree and passes it to bind(), which
 * looks each child up by id in that fixed order and builds the binding only once all six are
 * found. The first absent child stops the search, and its resource name goes into a
 * NullPointerException.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;

public final class ViewGiftPrizePool1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView coin;

  @NonNull
  public final ImageView guang;

  @NonNull
  public final ImageView meteor;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout winView;

  private ViewGiftPrizePool1Binding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView coin, @NonNull ImageView guang,
      @NonNull ImageView meteor, @NonNull TextView name, @NonNull FrameLayout winView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.coin = coin;
    this.guang = guang;
    this.meteor = meteor;
    this.name = name;
    this.winView = winView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftPrizePool1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftPrizePool1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params; attaching happens
    // afterwards only on request, when parent must be non-null.
    View root = inflater.inflate(R.layout.view_gift_prize_pool_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftPrizePool1Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id to report it.
    int id;
    // id is reassigned before each lookup, so after a break it names the child that was missing;
    // if avatar and coin are found but guang is not, the message names the guang id and meteor,
    // name and win_view are never searched.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.guang;
      ImageView guang = ViewBindings.findChildViewById(rootView, id);
      if (guang == null) {
        break missingId;
      }

      id = R.id.meteor;
      ImageView meteor = ViewBindings.findChildViewById(rootView, id);
      if (meteor == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.win_view;
      FrameLayout winView = ViewBindings.findChildViewById(rootView, id);
      if (winView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the root is cast to FrameLayout,
      // throwing ClassCastException if the layout root is another type.
      return new ViewGiftPrizePool1Binding((FrameLayout) rootView, avatar, coin, guang, meteor,
          name, winView);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
