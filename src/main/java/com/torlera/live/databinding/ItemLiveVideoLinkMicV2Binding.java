/*
 * Binds the item_live_video_link_mic_v2 layout: a MyFrameLayout2 root with fifteen directly held
 * children and one included sub-layout. inflate creates the tree and defers to bind, which walks
 * sixteen ids in field order and throws naming the first absent one. For mic_card_available, bind
 * finds the included root and hands it to ViewMicCardAvailableBinding.bind. It stores that nested
 * binding rather than the raw view, so callers reach the sub-layout's views through
 * micCardAvailable.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.MyFrameLayout2;
import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemLiveVideoLinkMicV2Binding implements ViewBinding {
  @NonNull
  private final MyFrameLayout2 rootView;

  @NonNull
  public final TextView anchorLeave;

  @NonNull
  public final TextView coinAmount;

  @NonNull
  public final LinearLayout coinGroup;

  @NonNull
  public final TextView emptyMicText;

  @NonNull
  public final GifImageView face;

  @NonNull
  public final RoundedImageView imgMh;

  @NonNull
  public final ImageView imgMute;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final TextView kickOutBtn;

  /**
   * Holds a nested binding object, not a View, built from the view found under mic_card_available.
   */
  @NonNull
  public final ViewMicCardAvailableBinding micCardAvailable;

  @NonNull
  public final TextView micIndex;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView refreshView;

  @NonNull
  public final AvatarView userAvatar;

  @NonNull
  public final CardView userGroup;

  @NonNull
  public final LinearLayout viewEmpty;

  /**
   * Private, and bind is its only caller; bind passes only views already checked non-null, so
   * every field is set for the holder's whole life.
   */
  private ItemLiveVideoLinkMicV2Binding(@NonNull MyFrameLayout2 rootView,
      @NonNull TextView anchorLeave, @NonNull TextView coinAmount,
      @NonNull LinearLayout coinGroup, @NonNull TextView emptyMicText,
      @NonNull GifImageView face, @NonNull RoundedImageView imgMh, @NonNull ImageView imgMute,
      @NonNull ImageView imgVideo, @NonNull TextView kickOutBtn,
      @NonNull ViewMicCardAvailableBinding micCardAvailable, @NonNull TextView micIndex,
      @NonNull TextView name, @NonNull RecyclerView refreshView, @NonNull AvatarView userAvatar,
      @NonNull CardView userGroup, @NonNull LinearLayout viewEmpty) {
    this.rootView = rootView;
    this.anchorLeave = anchorLeave;
    this.coinAmount = coinAmount;
    this.coinGroup = coinGroup;
    this.emptyMicText = emptyMicText;
    this.face = face;
    this.imgMh = imgMh;
    this.imgMute = imgMute;
    this.imgVideo = imgVideo;
    this.kickOutBtn = kickOutBtn;
    this.micCardAvailable = micCardAvailable;
    this.micIndex = micIndex;
    this.name = name;
    this.refreshView = refreshView;
    this.userAvatar = userAvatar;
    this.userGroup = userGroup;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public MyFrameLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveVideoLinkMicV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout parameters on the root element are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVideoLinkMicV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a non-null parent only shapes layout parameters.
    View root = inflater.inflate(R.layout.item_live_video_link_mic_v2, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveVideoLinkMicV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so breaking out of the block leaves id naming the first
    // absent view. Order follows the fields: if kick_out_btn and user_group were both missing,
    // kick_out_btn is reported.
    missingId: {
      id = R.id.anchor_leave;
      TextView anchorLeave = ViewBindings.findChildViewById(rootView, id);
      if (anchorLeave == null) {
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

      id = R.id.empty_mic_text;
      TextView emptyMicText = ViewBindings.findChildViewById(rootView, id);
      if (emptyMicText == null) {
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

      id = R.id.kick_out_btn;
      TextView kickOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (kickOutBtn == null) {
        break missingId;
      }

      id = R.id.mic_card_available;
      // Fetched as a plain View because the nested binding decides what type its root must be.
      View micCardAvailable = ViewBindings.findChildViewById(rootView, id);
      if (micCardAvailable == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown inside the nested bind
      // propagates from here ahead of any check on mic_index or later ids. On that path the id
      // variable still reads mic_card_available but is never used.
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

      id = R.id.refreshView;
      RecyclerView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_group;
      CardView userGroup = ViewBindings.findChildViewById(rootView, id);
      if (userGroup == null) {
        break missingId;
      }

      id = R.id.view_empty;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Hands over the nested binding in place of the raw mic_card_available view. The cast throws
      // ClassCastException if the root is not a MyFrameLayout2.
      return new ItemLiveVideoLinkMicV2Binding((MyFrameLayout2) rootView, anchorLeave, coinAmount,
          coinGroup, emptyMicText, face, imgMh, imgMute, imgVideo, kickOutBtn,
          binding_micCardAvailable, micIndex, name, refreshView, userAvatar, userGroup, viewEmpty);
    }
    // The message carries the resolved resource name, such as package:id/user_avatar, not the
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
