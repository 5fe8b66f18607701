/*
 * Binds the sound-effect dialog layout, a LinearLayout root with two SwitchCompat controls for
 * enter and gift animation, to final fields. Both inflate overloads load
 * R.layout.dialog_live_sound_effect and pass the root to bind. bind checks the two ids in order
 * and returns an instance only if both exist.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class DialogLiveSoundEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * enterAnimationSwitch and giftAnimationSwitch are separate SwitchCompat views, each looked up
   * by its own id.
   */
  @NonNull
  public final SwitchCompat enterAnimationSwitch;

  @NonNull
  public final SwitchCompat giftAnimationSwitch;

  private DialogLiveSoundEffectBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat enterAnimationSwitch, @NonNull SwitchCompat giftAnimationSwitch) {
    this.rootView = rootView;
    this.enterAnimationSwitch = enterAnimationSwitch;
    this.giftAnimationSwitch = giftAnimationSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveSoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveSoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A non-null parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_live_sound_effect, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveSoundEffectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // A miss exits with id naming the switch that failed. If both switches are absent,
    // enter_animation_switch is reported because it is checked first.
    missingId: {
      id = R.id.enter_animation_switch;
      SwitchCompat enterAnimationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enterAnimationSwitch == null) {
        break missingId;
      }

      id = R.id.gift_animation_switch;
      SwitchCompat giftAnimationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimationSwitch == null) {
        break missingId;
      }

      // Reached only when both switches were found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogLiveSoundEffectBinding((LinearLayout) rootView, enterAnimationSwitch,
          giftAnimationSwitch);
    }
    // Converts the failing id to its resource name so the exception states which switch is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
