/*
 * Binds a list item that shows video, follow and mic-seat views to typed references for its twenty
 * child views. Both inflate overloads end in bind, which walks the required ids in a fixed order.
 * It either returns a filled binding or throws naming the first id that could not be found. The
 * included mic card is bound through its own nested binding, so its inner views come through one
 * field.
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

import pl.droidsonroids.gif.GifImageView;

/**
 * Created only by bind via the private constructor, so any instance a caller holds has every field
 * set to a found view.
 */
public final class ItemLiveVideoWithThreeBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; bind assumes the passed root has this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView anchorLeave;

  @NonNull
  public final RoundedImageView avatarPkFollow;

  @NonNull
  public final TextView coinAmount;

  @NonNull
  public final LinearLayout coinGroup;

  @NonNull
  public final GifImageView face;

  @NonNull
  public final LinearLayout groupPkFollow;

  @NonNull
  public final ImageView iconPkFollow;

  @NonNull
  public final RoundedImageView imgMh;

  @NonNull
  public final ImageView imgMute;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final RoundedImageView imgVideoAvatar;

  @NonNull
  public final ImageView ivLiveSex;

  @NonNull
  public final TextView kickOutBtn;

  @NonNull
  public final TextView linkStatusTxt;

  /**
   * A nested binding over the included card view, which gives typed access to the card's own
   * children.
   */
  @NonNull
  public final ViewMicCardAvailableBinding micCardAvailable;

  @NonNull
  public final TextView micIndex;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView orderSongBtn;

  @NonNull
  public final FrameLayout userPlayer;

  @NonNull
  public final LinearLayout viewEmpty;

  private ItemLiveVideoWithThreeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView anchorLeave, @NonNull RoundedImageView avatarPkFollow,
      @NonNull TextView coinAmount, @NonNull LinearLayout coinGroup, @NonNull GifImageView face,
      @NonNull LinearLayout groupPkFollow, @NonNull ImageView iconPkFollow,
      @NonNull RoundedImageView imgMh, @NonNull ImageView imgMute, @NonNull ImageView imgVideo,
      @NonNull RoundedImageView imgVideoAvatar, @NonNull ImageView ivLiveSex,
      @NonNull TextView kickOutBtn, @NonNull TextView linkStatusTxt,
      @NonNull ViewMicCardAvailableBinding micCardAvailable, @NonNull TextView micIndex,
      @NonNull TextView name, @NonNull TextView orderSongBtn, @NonNull FrameLayout userPlayer,
      @NonNull LinearLayout viewEmpty) {
    this.rootView = rootView;
    this.anchorLeave = anchorLeave;
    this.avatarPkFollow = avatarPkFollow;
    this.coinAmount = coinAmount;
    this.coinGroup = coinGroup;
    this.face = face;
    this.groupPkFollow = groupPkFollow;
    this.iconPkFollow = iconPkFollow;
    this.imgMh = imgMh;
    this.imgMute = imgMute;
    this.imgVideo = imgVideo;
    this.imgVideoAvatar = imgVideoAvatar;
    this.ivLiveSex = ivLiveSex;
    this.kickOutBtn = kickOutBtn;
    this.linkStatusTxt = linkStatusTxt;
    this.micCardAvailable = micCardAvailable;
    this.micIndex = micIndex;
    this.name = name;
    this.orderSongBtn = orderSongBtn;
    this.userPlayer = userPlayer;
    this.viewEmpty = viewEmpty;
  }

  /**
   * Returns the same root that bind received, not a copy or a new view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ItemLiveVideoWithThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVideoWithThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than passed to the inflater, so the returned root is
    // always the item view itself and never the parent.
    View root = inflater.inflate(R.layout.item_live_video_with_three, parent, false);
    // A true flag with a null parent fails at addView; callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups cover rootView's descendants only; a view of the wrong type under a matching id fails
   * with ClassCastException at its assignment.
   */
  @NonNull
  public static ItemLiveVideoWithThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if every view up to icon_pk_follow is present but img_mh is missing, the break
    // leaves id equal to R.id.img_mh, and the later views are never looked up.
    missingId: {
      // The id is stored before the search so the throw below can name whichever lookup broke out
      // of the block.
      id = R.id.anchor_leave;
      TextView anchorLeave = ViewBindings.findChildViewById(rootView, id);
      if (anchorLeave == null) {
        break missingId;
      }

      id = R.id.avatar_pk_follow;
      RoundedImageView avatarPkFollow = ViewBindings.findChildViewById(rootView, id);
      if (avatarPkFollow == null) {
        break missingId;
      }

      id = R.id.coin_amount;
      TextView coinAmount = ViewBindings.findChildViewById(rootView, id);
      if (coinAmount == null) {
        break missingId;
      }

      id = R.id.coin_group;
      LinearLayout coinGroup = ViewBindings.findChildViewById(rootView, id);
      if (coinGroup == null) {
        break missingId;
      }

      id = R.id.face;
      GifImageView face = ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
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

      id = R.id.img_mh;
      RoundedImageView imgMh = ViewBindings.findChildViewById(rootView, id);
      if (imgMh == null) {
        break missingId;
      }

      id = R.id.img_mute;
      ImageView imgMute = ViewBindings.findChildViewById(rootView, id);
      if (imgMute == null) {
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.img_video_avatar;
      RoundedImageView imgVideoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoAvatar == null) {
        break missingId;
      }

      id = R.id.iv_live_sex;
      ImageView ivLiveSex = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveSex == null) {
        break missingId;
      }

      id = R.id.kick_out_btn;
      TextView kickOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (kickOutBtn == null) {
        break missingId;
      }

      id = R.id.link_status_txt;
      TextView linkStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (linkStatusTxt == null) {
        break missingId;
      }

      id = R.id.mic_card_available;
      View micCardAvailable = ViewBindings.findChildViewById(rootView, id);
      if (micCardAvailable == null) {
        break missingId;
      }
      // Bound immediately after its null check, so the nested binding never receives a null view.
      ViewMicCardAvailableBinding binding_micCardAvailable = ViewMicCardAvailableBinding.bind(micCardAvailable);

      id = R.id.mic_index;
      TextView micIndex = ViewBindings.findChildViewById(rootView, id);
      if (micIndex == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.order_song_btn;
      TextView orderSongBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderSongBtn == null) {
        break missingId;
      }

      id = R.id.user_player;
      FrameLayout userPlayer = ViewBindings.findChildViewById(rootView, id);
      if (userPlayer == null) {
        break missingId;
      }

      id = R.id.view_empty;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new ItemLiveVideoWithThreeBinding((FrameLayout) rootView, anchorLeave, avatarPkFollow,
          coinAmount, coinGroup, face, groupPkFollow, iconPkFollow, imgMh, imgMute, imgVideo,
          imgVideoAvatar, ivLiveSex, kickOutBtn, linkStatusTxt, binding_micCardAvailable, micIndex,
          name, orderSongBtn, userPlayer, viewEmpty);
    }
    // Reached only through a break; the full resource name of the missing id is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
