/*
 * Binds the floating voice-window layout, which has a rounded avatar image, two text views for an
 * id value and a name, and a LinearLayout root that also serves as btnOpen. inflate creates the
 * layout detached, and bind checks the three child ids in order and throws on the first one that
 * is absent.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;

public final class ViewFloatWindowVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  /**
   * Same object as the root view, because bind casts the root into it.
   */
  @NonNull
  public final LinearLayout btnOpen;

  @NonNull
  public final TextView idVal;

  @NonNull
  public final TextView name;

  private ViewFloatWindowVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull LinearLayout btnOpen, @NonNull TextView idVal,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnOpen = btnOpen;
    this.idVal = idVal;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatWindowVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatWindowVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here gives the root its layout params while keeping root as the layout's own
    // root, which bind needs.
    View root = inflater.inflate(R.layout.view_float_window_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatWindowVoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // btnOpen is cast from the root rather than searched for, because findChildViewById looks
      // only below the root; this step leaves id unchanged, so it cannot affect the error message.
      LinearLayout btnOpen = (LinearLayout) rootView;

      id = R.id.id_val;
      TextView idVal = ViewBindings.findChildViewById(rootView, id);
      if (idVal == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ViewFloatWindowVoiceBinding((LinearLayout) rootView, avatar, btnOpen, idVal, name);
    }
    // getResourceName renders the id that failed, so a missing name gives a message ending in
    // id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
