/*
 * Binds the view_live_voice layout, a LinearLayout root with seven required descendant views
 * including an AvatarView, a GifImageView and a TextureView. inflate creates the layout and gives
 * its root to bind, which looks each child up by id in a fixed order and calls the private
 * constructor only once all are found. Every public field of a returned instance is therefore
 * non-null, while a missing child ends binding with a NullPointerException naming the first absent
 * id.
 */
package com.torlera.livex.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.livex.R;

import pl.droidsonroids.gif.GifImageView;

public final class ViewLiveVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final FrameLayout avatarGroup;

  @NonNull
  public final LinearLayout emptyGroup;

  @NonNull
  public final GifImageView face;

  @NonNull
  public final ImageView iconClosed;

  @NonNull
  public final LinearLayout occupiedGroup;

  /**
   * Uses the same id, player, as ItemPlayerBinding's field, but here bind requires a TextureView
   * under that id.
   */
  @NonNull
  public final TextureView player;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private ViewLiveVoiceBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull FrameLayout avatarGroup, @NonNull LinearLayout emptyGroup,
      @NonNull GifImageView face, @NonNull ImageView iconClosed,
      @NonNull LinearLayout occupiedGroup, @NonNull TextureView player) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarGroup = avatarGroup;
    this.emptyGroup = emptyGroup;
    this.face = face;
    this.iconClosed = iconClosed;
    this.occupiedGroup = occupiedGroup;
    this.player = player;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false with a parent keeps parent layout params while root stays the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_live_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveVoiceBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's resource id.
    int id;
    missingId: {
      // Example: if face is missing, avatar through empty_group are found, id holds R.id.face at
      // the break, and icon_closed onward are never looked up.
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

      // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
      // only after all seven children are found.
      return new ViewLiveVoiceBinding((LinearLayout) rootView, avatar, avatarGroup, emptyGroup,
          face, iconClosed, occupiedGroup, player);
    }
    // Reached only through a break; getResourceName turns the missing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
