/*
 * Binds the sound-card dialog layout, a LinearLayout root with one SwitchCompat, to final fields.
 * inflate loads R.layout.dialog_live_sound_card and passes the root to bind. bind makes a single
 * lookup and throws if that switch is absent.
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

public final class DialogLiveSoundCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference. It is never null on a constructed instance.
   */
  @NonNull
  public final SwitchCompat soundCardUserSwitch;

  private DialogLiveSoundCardBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat soundCardUserSwitch) {
    this.rootView = rootView;
    this.soundCardUserSwitch = soundCardUserSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveSoundCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveSoundCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. Any non-null parent only provides layout params.
    View root = inflater.inflate(R.layout.dialog_live_sound_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveSoundCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // With one lookup, breaking out always means sound_card_user_switch is missing.
    missingId: {
      id = R.id.sound_card_user_switch;
      SwitchCompat soundCardUserSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundCardUserSwitch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Another root type throws ClassCastException.
      return new DialogLiveSoundCardBinding((LinearLayout) rootView, soundCardUserSwitch);
    }
    // The missing id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
