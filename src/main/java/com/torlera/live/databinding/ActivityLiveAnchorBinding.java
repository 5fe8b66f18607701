/*
 * Wraps the inflated activity_live_anchor layout behind a FrameLayout root and exposes sixteen
 * view fields: fifteen looked-up children, plus root, which is the root view itself. inflate
 * delegates to bind, which checks each required child in a fixed order. It either returns a holder
 * with every field set or throws, naming the first ID it could not find. All fields are final and
 * set once in the private constructor, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;
import com.tencent.qgame.animplayer.AnimView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityLiveAnchorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView avatarPkFollow;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerWrap;

  @NonNull
  public final ImageView coronaAvatarLeft;

  @NonNull
  public final ImageView coronaAvatarRight;

  @NonNull
  public final FrameLayout flLocal;

  @NonNull
  public final GifImageView giftGif;

  @NonNull
  public final LinearLayout groupPkFollow;

  @NonNull
  public final ImageView iconPkFollow;

  @NonNull
  public final TextView namePkFollow;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final ImageView pkBg;

  @NonNull
  public final FrameLayout previewContainer;

  /**
   * Same object as rootView and getRoot(), kept under a name of its own; it is never null once
   * bind returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AnimView vapPlayerCorona;

  @NonNull
  public final AnimView vapPlayerView;

  /**
   * Takes every view already resolved by bind; the constructor is private, so bind is the only way
   * to obtain an instance.
   */
  private ActivityLiveAnchorBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView avatarPkFollow, @NonNull FrameLayout container,
      @NonNull FrameLayout containerWrap, @NonNull ImageView coronaAvatarLeft,
      @NonNull ImageView coronaAvatarRight, @NonNull FrameLayout flLocal,
      @NonNull GifImageView giftGif, @NonNull LinearLayout groupPkFollow,
      @NonNull ImageView iconPkFollow, @NonNull TextView namePkFollow,
      @NonNull FrameLayout pageContainer, @NonNull ImageView pkBg,
      @NonNull FrameLayout previewContainer, @NonNull FrameLayout root,
      @NonNull AnimView vapPlayerCorona, @NonNull AnimView vapPlayerView) {
    this.rootView = rootView;
    this.avatarPkFollow = avatarPkFollow;
    this.container = container;
    this.containerWrap = containerWrap;
    this.coronaAvatarLeft = coronaAvatarLeft;
    this.coronaAvatarRight = coronaAvatarRight;
    this.flLocal = flLocal;
    this.giftGif = giftGif;
    this.groupPkFollow = groupPkFollow;
    this.iconPkFollow = iconPkFollow;
    this.namePkFollow = namePkFollow;
    this.pageContainer = pageContainer;
    this.pkBg = pkBg;
    this.previewContainer = previewContainer;
    this.root = root;
    this.vapPlayerCorona = vapPlayerCorona;
    this.vapPlayerView = vapPlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the inflated root, the same FrameLayout held by the root field.
    return rootView;
  }

  @NonNull
  public static ActivityLiveAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root gets layout params from parent without being added.
    // The addView below attaches it only when asked, and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_live_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveAnchorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in alphabetical order of resource name, and each one overwrites id before
    // searching, so after a break id names the failed lookup. If gift_gif and pk_bg were both
    // absent, only gift_gif would be reported.
    missingId: {
      id = R.id.avatar_pk_follow;
      // findChildViewById searches the views beneath rootView and returns null rather than
      // throwing when nothing matches, which the break tests rely on.
      RoundedImageView avatarPkFollow = ViewBindings.findChildViewById(rootView, id);
      if (avatarPkFollow == null) {
        break missingId;
      }

      id = R.id.container;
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

      id = R.id.fl_local;
      FrameLayout flLocal = ViewBindings.findChildViewById(rootView, id);
      if (flLocal == null) {
        break missingId;
      }

      id = R.id.gift_gif;
      GifImageView giftGif = ViewBindings.findChildViewById(rootView, id);
      if (giftGif == null) {
        break missingId;
      }

      id = R.id.group_pk_follow;
      LinearLayout groupPkFollow = ViewBindings.findChildViewById(rootView, id);
      if (groupPkFollow == null) {
        break missingId;
      }

      id = R.id.icon_pk_follow;
      ImageView iconPkFollow = ViewBindings.findChildViewById(rootView, id);
      if (iconPkFollow == null) {
        break missingId;
      }

      id = R.id.name_pk_follow;
      TextView namePkFollow = ViewBindings.findChildViewById(rootView, id);
      if (namePkFollow == null) {
        break missingId;
      }

      id = R.id.page_container;
      FrameLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.pk_bg;
      ImageView pkBg = ViewBindings.findChildViewById(rootView, id);
      if (pkBg == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      // The root field is a cast of rootView, not a lookup, so id is left unchanged and this step
      // cannot trigger a missing-view report. A non-FrameLayout root throws ClassCastException
      // instead.
      FrameLayout root = (FrameLayout) rootView;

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

      // Reached only after all fifteen lookups succeeded, so every @NonNull field is backed by a
      // real view.
      return new ActivityLiveAnchorBinding((FrameLayout) rootView, avatarPkFollow, container,
          containerWrap, coronaAvatarLeft, coronaAvatarRight, flLocal, giftGif, groupPkFollow,
          iconPkFollow, namePkFollow, pageContainer, pkBg, previewContainer, root, vapPlayerCorona,
          vapPlayerView);
    }
    // getResourceName turns the int ID into its full package:id/entry form. If only the last
    // lookup fails, the message reads "Missing required view with ID:
    // <package>:id/vap_player_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
