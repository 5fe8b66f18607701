/*
 * Wraps the audience-page layout, whose root is a FrameLayout, and holds direct references to
 * eleven of its descendant views, among them two AnimView players, a GifImageView and the coin
 * click areas. Callers get an instance from inflate, which inflates the layout and passes its root
 * to bind, or from bind on a view that is already inflated. bind looks up each required id in a
 * fixed order. It then either builds the binding or throws, naming the first id it could not find.
 * Every reference is final and set once in the private constructor.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;
import com.tencent.qgame.animplayer.AnimView;

import pl.droidsonroids.gif.GifImageView;

public final class ViewAudiencePageBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind found every public view field below among its
   * descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerWrap;

  @NonNull
  public final ImageView coronaAvatarLeft;

  @NonNull
  public final ImageView coronaAvatarRight;

  @NonNull
  public final GifImageView giftGif;

  @NonNull
  public final FrameLayout leftCoinClickArea;

  @NonNull
  public final LinearLayout pkCoinArea;

  @NonNull
  public final LinearLayout pkVoiceWrapper;

  @NonNull
  public final FrameLayout rightCoinClickArea;

  @NonNull
  public final AnimView vapPlayerCorona;

  @NonNull
  public final AnimView vapPlayerView;

  /**
   * Private, so instances come only from bind, which has already found each of these views.
   */
  private ViewAudiencePageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout containerWrap, @NonNull ImageView coronaAvatarLeft,
      @NonNull ImageView coronaAvatarRight, @NonNull GifImageView giftGif,
      @NonNull FrameLayout leftCoinClickArea, @NonNull LinearLayout pkCoinArea,
      @NonNull LinearLayout pkVoiceWrapper, @NonNull FrameLayout rightCoinClickArea,
      @NonNull AnimView vapPlayerCorona, @NonNull AnimView vapPlayerView) {
    this.rootView = rootView;
    this.container = container;
    this.containerWrap = containerWrap;
    this.coronaAvatarLeft = coronaAvatarLeft;
    this.coronaAvatarRight = coronaAvatarRight;
    this.giftGif = giftGif;
    this.leftCoinClickArea = leftCoinClickArea;
    this.pkCoinArea = pkCoinArea;
    this.pkVoiceWrapper = pkVoiceWrapper;
    this.rightCoinClickArea = rightCoinClickArea;
    this.vapPlayerCorona = vapPlayerCorona;
    this.vapPlayerView = vapPlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudiencePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudiencePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand so that inflate returns the layout's own root, which bind
    // needs, rather than the parent; a given parent still lends the root its layout params. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_audience_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudiencePageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the failed lookup, which the
    // message below reports.
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById returns null when no descendant carries this id; the first null ends the
      // block, so if both container and gift_gif were missing, only container would be reported.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_wrap;
      FrameLayout containerWrap = ViewBindings.findChildViewById(rootView, id);
      if (containerWrap == null) {
        break missingId;
      }

      id = R.id.corona_avatar_left;
      ImageView coronaAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (coronaAvatarLeft == null) {
        break missingId;
      }

      id = R.id.corona_avatar_right;
      ImageView coronaAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (coronaAvatarRight == null) {
        break missingId;
      }

      id = R.id.gift_gif;
      GifImageView giftGif = ViewBindings.findChildViewById(rootView, id);
      if (giftGif == null) {
        break missingId;
      }

      id = R.id.left_coin_click_area;
      FrameLayout leftCoinClickArea = ViewBindings.findChildViewById(rootView, id);
      if (leftCoinClickArea == null) {
        break missingId;
      }

      id = R.id.pk_coin_area;
      LinearLayout pkCoinArea = ViewBindings.findChildViewById(rootView, id);
      if (pkCoinArea == null) {
        break missingId;
      }

      id = R.id.pk_voice_wrapper;
      LinearLayout pkVoiceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pkVoiceWrapper == null) {
        break missingId;
      }

      id = R.id.right_coin_click_area;
      FrameLayout rightCoinClickArea = ViewBindings.findChildViewById(rootView, id);
      if (rightCoinClickArea == null) {
        break missingId;
      }

      id = R.id.vap_player_corona;
      AnimView vapPlayerCorona = ViewBindings.findChildViewById(rootView, id);
      if (vapPlayerCorona == null) {
        break missingId;
      }

      id = R.id.vap_player_view;
      AnimView vapPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (vapPlayerView == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; any other root type throws ClassCastException
      // here.
      return new ViewAudiencePageBinding((FrameLayout) rootView, container, containerWrap,
          coronaAvatarLeft, coronaAvatarRight, giftGif, leftCoinClickArea, pkCoinArea,
          pkVoiceWrapper, rightCoinClickArea, vapPlayerCorona, vapPlayerView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so a missing gift_gif gives a message ending in id/gift_gif.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
