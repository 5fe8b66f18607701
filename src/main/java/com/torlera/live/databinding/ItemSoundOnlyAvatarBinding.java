/*
 * Holds the seven required child views of the item_sound_only_avatar layout, whose root is a
 * LinearLayout. inflate builds the layout and passes the root to bind. bind resolves avatar,
 * avatar_group, face, img_mute, kick_out_btn, placeholder and rippleView in that order. It either
 * returns a binding holding all of them or throws for the first one absent. The fields are final,
 * so a binding keeps pointing at the views found at bind time.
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
import com.torlera.common.views.AvatarView;
import com.torlera.common.views.RippleView;
import com.torlera.live.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemSoundOnlyAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final FrameLayout avatarGroup;

  @NonNull
  public final GifImageView face;

  @NonNull
  public final ImageView imgMute;

  @NonNull
  public final TextView kickOutBtn;

  @NonNull
  public final RoundedImageView placeholder;

  @NonNull
  public final RippleView rippleView;

  /**
   * Private; bind is the only path that creates an instance, and it passes only non-null views.
   */
  private ItemSoundOnlyAvatarBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull FrameLayout avatarGroup, @NonNull GifImageView face, @NonNull ImageView imgMute,
      @NonNull TextView kickOutBtn, @NonNull RoundedImageView placeholder,
      @NonNull RippleView rippleView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarGroup = avatarGroup;
    this.face = face;
    this.imgMute = imgMute;
    this.kickOutBtn = kickOutBtn;
    this.placeholder = placeholder;
    this.rippleView = rippleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundOnlyAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater, so layout params come from the parent without attaching. addView
   * then attaches when asked, which needs a non-null parent.
   */
  @NonNull
  public static ItemSoundOnlyAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sound_only_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first failure, so at most one missing id is reported per call even when
   * several are absent.
   */
  @NonNull
  public static ItemSoundOnlyAvatarBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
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

      id = R.id.face;
      GifImageView face = ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }

      id = R.id.img_mute;
      ImageView imgMute = ViewBindings.findChildViewById(rootView, id);
      if (imgMute == null) {
        break missingId;
      }

      id = R.id.kick_out_btn;
      TextView kickOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (kickOutBtn == null) {
        break missingId;
      }

      id = R.id.placeholder;
      RoundedImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.rippleView;
      RippleView rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after all seven lookups succeed; a different root type
      // throws ClassCastException rather than the missing-view exception.
      return new ItemSoundOnlyAvatarBinding((LinearLayout) rootView, avatar, avatarGroup, face,
          imgMute, kickOutBtn, placeholder, rippleView);
    }
    // Example: if every view but placeholder is found, the break leaves id at R.id.placeholder and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
