/*
 * Gives typed access to the views of the item_live_voice_with_player layout. Either inflate
 * overload reads the layout and passes its root to bind, or a caller hands bind a view it already
 * holds. bind looks up each required child by id in a fixed order, then either builds the binding
 * or throws with the name of the first id it could not find. The mic_card_available child is
 * wrapped in its own ViewMicCardAvailableBinding instead of being kept as a plain view. Fields are
 * final and set once, so a binding keeps pointing at the views found when it was made.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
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

import com.torlera.common.views.AvatarView;
import com.torlera.common.views.RippleView;
import com.torlera.live.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemLiveVoiceWithPlayerBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind casts the view it was given to LinearLayout, so this
   * is that same root object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final FrameLayout avatarGroup;

  @NonNull
  public final ImageView chatAuctionUser;

  @NonNull
  public final LinearLayout coinGroup;

  @NonNull
  public final TextView diamondCount;

  @NonNull
  public final LinearLayout emptyGroup;

  @NonNull
  public final GifImageView face;

  @NonNull
  public final ImageView iconClosed;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final TextView kickOutBtn;

  @NonNull
  public final LinearLayout llVoicePrice;

  /**
   * Holds the nested binding that bind builds from the mic_card_available child, not the child
   * view itself.
   */
  @NonNull
  public final ViewMicCardAvailableBinding micCardAvailable;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LinearLayout occupiedGroup;

  @NonNull
  public final TextureView player;

  @NonNull
  public final RippleView rippleView;

  @NonNull
  public final ImageView voiceGarland;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private ItemLiveVoiceWithPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatar, @NonNull FrameLayout avatarGroup,
      @NonNull ImageView chatAuctionUser, @NonNull LinearLayout coinGroup,
      @NonNull TextView diamondCount, @NonNull LinearLayout emptyGroup, @NonNull GifImageView face,
      @NonNull ImageView iconClosed, @NonNull ImageView imgVideo, @NonNull TextView kickOutBtn,
      @NonNull LinearLayout llVoicePrice, @NonNull ViewMicCardAvailableBinding micCardAvailable,
      @NonNull TextView nickname, @NonNull LinearLayout occupiedGroup,
      @NonNull TextureView player, @NonNull RippleView rippleView, @NonNull ImageView voiceGarland) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarGroup = avatarGroup;
    this.chatAuctionUser = chatAuctionUser;
    this.coinGroup = coinGroup;
    this.diamondCount = diamondCount;
    this.emptyGroup = emptyGroup;
    this.face = face;
    this.iconClosed = iconClosed;
    this.imgVideo = imgVideo;
    this.kickOutBtn = kickOutBtn;
    this.llVoicePrice = llVoicePrice;
    this.micCardAvailable = micCardAvailable;
    this.nickname = nickname;
    this.occupiedGroup = occupiedGroup;
    this.player = player;
    this.rippleView = rippleView;
    this.voiceGarland = voiceGarland;
  }

  /**
   * Returns the root typed as LinearLayout, narrower than the View that ViewBinding declares, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container from which to build the root's layout
   * params.
   */
  @NonNull
  public static ItemLiveVoiceWithPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVoiceWithPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets the inflater build layout params from parent and
    // still return the inflated root, which bind needs; true would return parent instead.
    View root = inflater.inflate(R.layout.item_live_voice_with_player, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveVoiceWithPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and the first miss ends the search. For example, if nickname and
      // player are both absent, id still holds nickname's id when the block is left, so only
      // nickname is reported.
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_group;
      FrameLayout avatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (avatarGroup == null) {
        break missingId;
      }

      id = R.id.chat_auction_user;
      ImageView chatAuctionUser = ViewBindings.findChildViewById(rootView, id);
      if (chatAuctionUser == null) {
        break missingId;
      }

      id = R.id.coin_group;
      LinearLayout coinGroup = ViewBindings.findChildViewById(rootView, id);
      if (coinGroup == null) {
        break missingId;
      }

      id = R.id.diamond_count;
      TextView diamondCount = ViewBindings.findChildViewById(rootView, id);
      if (diamondCount == null) {
        break missingId;
      }

      id = R.id.empty_group;
      LinearLayout emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.face;
      GifImageView face = ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }

      id = R.id.icon_closed;
      ImageView iconClosed = ViewBindings.findChildViewById(rootView, id);
      if (iconClosed == null) {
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

      id = R.id.ll_voice_price;
      LinearLayout llVoicePrice = ViewBindings.findChildViewById(rootView, id);
      if (llVoicePrice == null) {
        break missingId;
      }

      id = R.id.mic_card_available;
      // Looked up as a plain View because it is only passed on to the nested binding below.
      View micCardAvailable = ViewBindings.findChildViewById(rootView, id);
      if (micCardAvailable == null) {
        break missingId;
      }
      // Runs only after the null check, so ViewMicCardAvailableBinding.bind never receives a null
      // view from this method.
      ViewMicCardAvailableBinding binding_micCardAvailable = ViewMicCardAvailableBinding.bind(micCardAvailable);

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.occupied_group;
      LinearLayout occupiedGroup = ViewBindings.findChildViewById(rootView, id);
      if (occupiedGroup == null) {
        break missingId;
      }

      id = R.id.player;
      TextureView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.rippleView;
      RippleView rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      id = R.id.voice_garland;
      ImageView voiceGarland = ViewBindings.findChildViewById(rootView, id);
      if (voiceGarland == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ItemLiveVoiceWithPlayerBinding((LinearLayout) rootView, avatar, avatarGroup,
          chatAuctionUser, coinGroup, diamondCount, emptyGroup, face, iconClosed, imgVideo,
          kickOutBtn, llVoicePrice, binding_micCardAvailable, nickname, occupiedGroup, player,
          rippleView, voiceGarland);
    }
    // getResourceName turns the saved int id into its full resource name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, when bind runs, instead of leaving a null field for later code to
    // hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
