/*
 * Binds a single list item built around a video player to typed view references, so callers can
 * reach its twenty-three child views without repeated id lookups. The static inflate methods build
 * the item layout and hand its root to bind. bind looks up each required child in a fixed order
 * and records the id it is about to search for. It then either builds the binding from every found
 * view or throws with the name of the first id that was absent. The mic card child is wrapped in
 * its own nested binding rather than kept as a plain view.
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
 * Instances are immutable holders: the constructor is private, so bind is the only way to make
 * one, and bind only does so once every field has a non-null view.
 */
public final class ItemLiveVideoWithPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout; bind casts the passed root to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView anchorLeave;

  @NonNull
  public final ImageView auctionUser;

  @NonNull
  public final TextView coinAmount;

  @NonNull
  public final LinearLayout coinGroup;

  @NonNull
  public final GifImageView face;

  @NonNull
  public final RoundedImageView imgMh;

  @NonNull
  public final ImageView imgMute;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final RoundedImageView imgVideoAvatar;

  @NonNull
  public final TextView kickOutBtn;

  @NonNull
  public final TextView linkStatusTxt;

  @NonNull
  public final LinearLayout llAnglePk;

  /**
   * Held as a nested binding rather than a raw view, so the included card's own children are
   * reached through this one field.
   */
  @NonNull
  public final ViewMicCardAvailableBinding micCardAvailable;

  @NonNull
  public final TextView micIndex;

  @NonNull
  public final TextView musesScore;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView orderSongBtn;

  @NonNull
  public final LinearLayout singStatusGroup;

  @NonNull
  public final TextView singStatusText;

  @NonNull
  public final TextView ticketDiffText;

  @NonNull
  public final FrameLayout userGroup;

  @NonNull
  public final FrameLayout userPlayer;

  @NonNull
  public final LinearLayout viewEmpty;

  /**
   * Only stores references; all lookup and validation has already happened in bind.
   */
  private ItemLiveVideoWithPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView anchorLeave, @NonNull ImageView auctionUser, @NonNull TextView coinAmount,
      @NonNull LinearLayout coinGroup, @NonNull GifImageView face,
      @NonNull RoundedImageView imgMh, @NonNull ImageView imgMute, @NonNull ImageView imgVideo,
      @NonNull RoundedImageView imgVideoAvatar, @NonNull TextView kickOutBtn,
      @NonNull TextView linkStatusTxt, @NonNull LinearLayout llAnglePk,
      @NonNull ViewMicCardAvailableBinding micCardAvailable, @NonNull TextView micIndex,
      @NonNull TextView musesScore, @NonNull TextView name, @NonNull TextView orderSongBtn,
      @NonNull LinearLayout singStatusGroup, @NonNull TextView singStatusText,
      @NonNull TextView ticketDiffText, @NonNull FrameLayout userGroup,
      @NonNull FrameLayout userPlayer, @NonNull LinearLayout viewEmpty) {
    this.rootView = rootView;
    this.anchorLeave = anchorLeave;
    this.auctionUser = auctionUser;
    this.coinAmount = coinAmount;
    this.coinGroup = coinGroup;
    this.face = face;
    this.imgMh = imgMh;
    this.imgMute = imgMute;
    this.imgVideo = imgVideo;
    this.imgVideoAvatar = imgVideoAvatar;
    this.kickOutBtn = kickOutBtn;
    this.linkStatusTxt = linkStatusTxt;
    this.llAnglePk = llAnglePk;
    this.micCardAvailable = micCardAvailable;
    this.micIndex = micIndex;
    this.musesScore = musesScore;
    this.name = name;
    this.orderSongBtn = orderSongBtn;
    this.singStatusGroup = singStatusGroup;
    this.singStatusText = singStatusText;
    this.ticketDiffText = ticketDiffText;
    this.userGroup = userGroup;
    this.userPlayer = userPlayer;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the layout file are not resolved
   * against any container and nothing is attached.
   */
  @NonNull
  public static ItemLiveVideoWithPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVideoWithPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks for it, so that
    // attaching happens only in the step below; passing parent still lets its layout params be
    // generated for the root.
    View root = inflater.inflate(R.layout.item_live_video_with_player, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView, not rootView itself, so the given view must be the
   * layout's outer container rather than one of its children.
   */
  @NonNull
  public static ItemLiveVideoWithPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if anchor_leave and auction_user are found but coin_amount is not, id still
    // holds R.id.coin_amount at the break, the message names coin_amount, and none of the later
    // ids are searched.
    missingId: {
      // id is assigned before each search so that, on a break, it already names the view that
      // failed; reordering these two lines would report the previous id.
      id = R.id.anchor_leave;
      TextView anchorLeave = ViewBindings.findChildViewById(rootView, id);
      if (anchorLeave == null) {
        break missingId;
      }

      id = R.id.auction_user;
      ImageView auctionUser = ViewBindings.findChildViewById(rootView, id);
      if (auctionUser == null) {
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

      id = R.id.ll_angle_pk;
      LinearLayout llAnglePk = ViewBindings.findChildViewById(rootView, id);
      if (llAnglePk == null) {
        break missingId;
      }

      id = R.id.mic_card_available;
      View micCardAvailable = ViewBindings.findChildViewById(rootView, id);
      if (micCardAvailable == null) {
        break missingId;
      }
      // Binding happens right after the null check, so this view is never null when it is passed
      // on.
      ViewMicCardAvailableBinding binding_micCardAvailable = ViewMicCardAvailableBinding.bind(micCardAvailable);

      id = R.id.mic_index;
      TextView micIndex = ViewBindings.findChildViewById(rootView, id);
      if (micIndex == null) {
        break missingId;
      }

      id = R.id.muses_score;
      TextView musesScore = ViewBindings.findChildViewById(rootView, id);
      if (musesScore == null) {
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

      id = R.id.sing_status_group;
      LinearLayout singStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (singStatusGroup == null) {
        break missingId;
      }

      id = R.id.sing_status_text;
      TextView singStatusText = ViewBindings.findChildViewById(rootView, id);
      if (singStatusText == null) {
        break missingId;
      }

      id = R.id.ticket_diff_text;
      TextView ticketDiffText = ViewBindings.findChildViewById(rootView, id);
      if (ticketDiffText == null) {
        break missingId;
      }

      id = R.id.user_group;
      FrameLayout userGroup = ViewBindings.findChildViewById(rootView, id);
      if (userGroup == null) {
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

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemLiveVideoWithPlayerBinding((FrameLayout) rootView, anchorLeave, auctionUser,
          coinAmount, coinGroup, face, imgMh, imgMute, imgVideo, imgVideoAvatar, kickOutBtn,
          linkStatusTxt, llAnglePk, binding_micCardAvailable, micIndex, musesScore, name,
          orderSongBtn, singStatusGroup, singStatusText, ticketDiffText, userGroup, userPlayer,
          viewEmpty);
    }
    // getResourceName returns the full package:type/entry form of the id, which makes the
    // exception message readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
