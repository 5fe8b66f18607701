/*
 * Binds the exclusive-room layout, a RelativeLayout root holding the anchor's avatar, name and
 * header, local and remote video containers, a hang-up button, and three stats (chat duration,
 * gift earnings, private earnings). Each stat is made of a container, a text and a dot view.
 * inflate creates the layout detached and passes its root to bind. bind looks up fifteen required
 * descendants in a fixed order and throws on the first one that is absent. The root itself is
 * exposed twice, through getRoot and as viewExclusiveRoom, and every reference is final once the
 * binding is built.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

public final class ViewExclusiveRoomBinding implements ViewBinding {
  /**
   * The layout root; viewExclusiveRoom refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView exclusiveAnchorAvatar;

  @NonNull
  public final LinearLayout exclusiveAnchorHeader;

  @NonNull
  public final TextView exclusiveAnchorName;

  @NonNull
  public final TextView exclusiveChatDuration;

  @NonNull
  public final LinearLayout exclusiveChatDurationContainer;

  /**
   * Declared as a plain View, so only View methods are available without a cast; the same holds
   * for the other two dot fields.
   */
  @NonNull
  public final View exclusiveChatDurationDot;

  @NonNull
  public final TextView exclusiveGiftEarnings;

  @NonNull
  public final LinearLayout exclusiveGiftEarningsContainer;

  @NonNull
  public final View exclusiveGiftEarningsDot;

  @NonNull
  public final TextView exclusivePrivateEarnings;

  @NonNull
  public final LinearLayout exclusivePrivateEarningsContainer;

  @NonNull
  public final View exclusivePrivateEarningsDot;

  @NonNull
  public final TextView exclusiveRoomHangupBtn;

  @NonNull
  public final FrameLayout exclusiveRoomLocalVideo;

  @NonNull
  public final FrameLayout exclusiveRoomRemoteVideo;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking it up, because
   * findChildViewById searches only below the root.
   */
  @NonNull
  public final RelativeLayout viewExclusiveRoom;

  /**
   * Private; only bind constructs instances, and it does so after every lookup has returned a
   * non-null view, so none of the found views can be null.
   */
  private ViewExclusiveRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView exclusiveAnchorAvatar, @NonNull LinearLayout exclusiveAnchorHeader,
      @NonNull TextView exclusiveAnchorName, @NonNull TextView exclusiveChatDuration,
      @NonNull LinearLayout exclusiveChatDurationContainer, @NonNull View exclusiveChatDurationDot,
      @NonNull TextView exclusiveGiftEarnings,
      @NonNull LinearLayout exclusiveGiftEarningsContainer, @NonNull View exclusiveGiftEarningsDot,
      @NonNull TextView exclusivePrivateEarnings,
      @NonNull LinearLayout exclusivePrivateEarningsContainer,
      @NonNull View exclusivePrivateEarningsDot, @NonNull TextView exclusiveRoomHangupBtn,
      @NonNull FrameLayout exclusiveRoomLocalVideo, @NonNull FrameLayout exclusiveRoomRemoteVideo,
      @NonNull RelativeLayout viewExclusiveRoom) {
    this.rootView = rootView;
    this.exclusiveAnchorAvatar = exclusiveAnchorAvatar;
    this.exclusiveAnchorHeader = exclusiveAnchorHeader;
    this.exclusiveAnchorName = exclusiveAnchorName;
    this.exclusiveChatDuration = exclusiveChatDuration;
    this.exclusiveChatDurationContainer = exclusiveChatDurationContainer;
    this.exclusiveChatDurationDot = exclusiveChatDurationDot;
    this.exclusiveGiftEarnings = exclusiveGiftEarnings;
    this.exclusiveGiftEarningsContainer = exclusiveGiftEarningsContainer;
    this.exclusiveGiftEarningsDot = exclusiveGiftEarningsDot;
    this.exclusivePrivateEarnings = exclusivePrivateEarnings;
    this.exclusivePrivateEarningsContainer = exclusivePrivateEarningsContainer;
    this.exclusivePrivateEarningsDot = exclusivePrivateEarningsDot;
    this.exclusiveRoomHangupBtn = exclusiveRoomHangupBtn;
    this.exclusiveRoomLocalVideo = exclusiveRoomLocalVideo;
    this.exclusiveRoomRemoteVideo = exclusiveRoomRemoteVideo;
    this.viewExclusiveRoom = viewExclusiveRoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExclusiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with no parent, the root is inflated without container layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExclusiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView does, so root is always the layout's own
    // root, which is what bind expects. Passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_exclusive_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExclusiveRoomBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so that, after a break, the code below can name the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.exclusive_anchor_avatar;
      // findChildViewById returns null when no descendant carries this id; if one does but it is
      // not an AvatarView, the assignment throws ClassCastException.
      AvatarView exclusiveAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.exclusive_anchor_header;
      LinearLayout exclusiveAnchorHeader = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveAnchorHeader == null) {
        break missingId;
      }

      id = R.id.exclusive_anchor_name;
      TextView exclusiveAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveAnchorName == null) {
        break missingId;
      }

      id = R.id.exclusive_chat_duration;
      TextView exclusiveChatDuration = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveChatDuration == null) {
        break missingId;
      }

      id = R.id.exclusive_chat_duration_container;
      // The fifteen lookups run in this fixed order, so when several views are missing the error
      // names the earliest one, for example the duration container ahead of the hang-up button.
      LinearLayout exclusiveChatDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveChatDurationContainer == null) {
        break missingId;
      }

      id = R.id.exclusive_chat_duration_dot;
      View exclusiveChatDurationDot = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveChatDurationDot == null) {
        break missingId;
      }

      id = R.id.exclusive_gift_earnings;
      TextView exclusiveGiftEarnings = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveGiftEarnings == null) {
        break missingId;
      }

      id = R.id.exclusive_gift_earnings_container;
      LinearLayout exclusiveGiftEarningsContainer = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveGiftEarningsContainer == null) {
        break missingId;
      }

      id = R.id.exclusive_gift_earnings_dot;
      View exclusiveGiftEarningsDot = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveGiftEarningsDot == null) {
        break missingId;
      }

      id = R.id.exclusive_private_earnings;
      TextView exclusivePrivateEarnings = ViewBindings.findChildViewById(rootView, id);
      if (exclusivePrivateEarnings == null) {
        break missingId;
      }

      id = R.id.exclusive_private_earnings_container;
      LinearLayout exclusivePrivateEarningsContainer = ViewBindings.findChildViewById(rootView, id);
      if (exclusivePrivateEarningsContainer == null) {
        break missingId;
      }

      id = R.id.exclusive_private_earnings_dot;
      View exclusivePrivateEarningsDot = ViewBindings.findChildViewById(rootView, id);
      if (exclusivePrivateEarningsDot == null) {
        break missingId;
      }

      id = R.id.exclusive_room_hangup_btn;
      TextView exclusiveRoomHangupBtn = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveRoomHangupBtn == null) {
        break missingId;
      }

      id = R.id.exclusive_room_local_video;
      FrameLayout exclusiveRoomLocalVideo = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveRoomLocalVideo == null) {
        break missingId;
      }

      id = R.id.exclusive_room_remote_video;
      FrameLayout exclusiveRoomRemoteVideo = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveRoomRemoteVideo == null) {
        break missingId;
      }

      // The root is taken by a cast, not a lookup, and must be a RelativeLayout or this throws
      // ClassCastException.
      RelativeLayout viewExclusiveRoom = (RelativeLayout) rootView;

      return new ViewExclusiveRoomBinding((RelativeLayout) rootView, exclusiveAnchorAvatar,
          exclusiveAnchorHeader, exclusiveAnchorName, exclusiveChatDuration,
          exclusiveChatDurationContainer, exclusiveChatDurationDot, exclusiveGiftEarnings,
          exclusiveGiftEarningsContainer, exclusiveGiftEarningsDot, exclusivePrivateEarnings,
          exclusivePrivateEarningsContainer, exclusivePrivateEarningsDot, exclusiveRoomHangupBtn,
          exclusiveRoomLocalVideo, exclusiveRoomRemoteVideo, viewExclusiveRoom);
    }
    // Reached only via a break; getResourceName renders the id as package:type/name, so a missing
    // hang-up button gives a message ending in id/exclusive_room_hangup_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
