/*
 * Gives typed access to the views of the item_order_song layout, whose root is a FrameLayout. The
 * inflate overloads read the layout and hand its root to bind. bind finds each required child by
 * id in a fixed order and builds the binding only if every lookup succeeds; otherwise it throws
 * with the name of the first id it could not find.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemOrderSongBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView endSongBtn;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView orderIndex;

  @NonNull
  public final GifImageView playingIcon;

  @NonNull
  public final TextView targetMicPosition;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private ItemOrderSongBinding(@NonNull FrameLayout rootView, @NonNull AvatarView avatar,
      @NonNull TextView endSongBtn, @NonNull TextView nickname, @NonNull TextView orderIndex,
      @NonNull GifImageView playingIcon, @NonNull TextView targetMicPosition) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.endSongBtn = endSongBtn;
    this.nickname = nickname;
    this.orderIndex = orderIndex;
    this.playingIcon = playingIcon;
    this.targetMicPosition = targetMicPosition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching, so the result is the item root
    // rather than parent.
    View root = inflater.inflate(R.layout.item_order_song, parent, false);
    // Attaching is done by hand, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderSongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run avatar, end_song_btn, nickname, order_index, playing_icon,
      // target_mic_position. If order_index and playing_icon are both missing, id still holds
      // order_index's id at the break, so only order_index is named.
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.end_song_btn;
      TextView endSongBtn = ViewBindings.findChildViewById(rootView, id);
      if (endSongBtn == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.order_index;
      TextView orderIndex = ViewBindings.findChildViewById(rootView, id);
      if (orderIndex == null) {
        break missingId;
      }

      id = R.id.playing_icon;
      GifImageView playingIcon = ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      id = R.id.target_mic_position;
      TextView targetMicPosition = ViewBindings.findChildViewById(rootView, id);
      if (targetMicPosition == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if rootView is
      // not a FrameLayout.
      return new ItemOrderSongBinding((FrameLayout) rootView, avatar, endSongBtn, nickname,
          orderIndex, playingIcon, targetMicPosition);
    }
    // getResourceName maps the int id to its full resource name so the exception identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
