/*
 * Holds typed references to the views of the item_single_room_video_mic layout, so callers can
 * reach them without repeated id lookups. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up each required child by id in a fixed order and fails on the first
 * one that is absent. The root FrameLayout is stored twice, as rootView and as micItemRoot, and
 * the mic_card_available child is wrapped in its own ViewMicCardAvailableBinding. All fields are
 * final, so an instance keeps pointing at the views found at bind time.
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

public final class ItemSingleRoomVideoMicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  /**
   * Not a raw view: callers reach the mic card's children through this nested binding, which is
   * built from the view found under R.id.mic_card_available.
   */
  @NonNull
  public final ViewMicCardAvailableBinding micCardAvailable;

  @NonNull
  public final LinearLayout micEmptyGroup;

  @NonNull
  public final ImageView micEmptyIcon;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup, so no
   * missing-view check covers it.
   */
  @NonNull
  public final FrameLayout micItemRoot;

  @NonNull
  public final FrameLayout micPlayer;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ItemSingleRoomVideoMicBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgMute,
      @NonNull ImageView imgVideo, @NonNull RoundedImageView imgVideoAvatar,
      @NonNull TextView kickOutBtn, @NonNull TextView linkStatusTxt,
      @NonNull ViewMicCardAvailableBinding micCardAvailable, @NonNull LinearLayout micEmptyGroup,
      @NonNull ImageView micEmptyIcon, @NonNull FrameLayout micItemRoot,
      @NonNull FrameLayout micPlayer, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgMute = imgMute;
    this.imgVideo = imgVideo;
    this.imgVideoAvatar = imgVideoAvatar;
    this.kickOutBtn = kickOutBtn;
    this.linkStatusTxt = linkStatusTxt;
    this.micCardAvailable = micCardAvailable;
    this.micEmptyGroup = micEmptyGroup;
    this.micEmptyIcon = micEmptyIcon;
    this.micItemRoot = micItemRoot;
    this.micPlayer = micPlayer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleRoomVideoMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params and attaching is done by hand afterward. A non-null parent is required when
   * attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ItemSingleRoomVideoMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_single_room_video_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each id in the order listed and returns a binding only if all are present; otherwise
   * it throws NullPointerException naming the first absent id.
   */
  @NonNull
  public static ItemSingleRoomVideoMicBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.img_mute;
      ImageView imgMute = ViewBindings.findChildViewById(rootView, id);
      if (imgMute == null) {
        break missingId;
      }

      // Example: if img_mute is found but img_video is not, id still holds R.id.img_video when the
      // break runs, so the message names img_video even if later views are also absent.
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

      id = R.id.mic_card_available;
      View micCardAvailable = ViewBindings.findChildViewById(rootView, id);
      if (micCardAvailable == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null view.
      ViewMicCardAvailableBinding binding_micCardAvailable = ViewMicCardAvailableBinding.bind(micCardAvailable);

      id = R.id.mic_empty_group;
      LinearLayout micEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (micEmptyGroup == null) {
        break missingId;
      }

      id = R.id.mic_empty_icon;
      ImageView micEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (micEmptyIcon == null) {
        break missingId;
      }

      // The root is itself the mic item container, so it is cast instead of searched. A root that
      // is not a FrameLayout throws ClassCastException here, before mic_player and tv_name are
      // checked.
      FrameLayout micItemRoot = (FrameLayout) rootView;

      id = R.id.mic_player;
      FrameLayout micPlayer = ViewBindings.findChildViewById(rootView, id);
      if (micPlayer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSingleRoomVideoMicBinding((FrameLayout) rootView, imgMute, imgVideo,
          imgVideoAvatar, kickOutBtn, linkStatusTxt, binding_micCardAvailable, micEmptyGroup,
          micEmptyIcon, micItemRoot, micPlayer, tvName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which is what the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
