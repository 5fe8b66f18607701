/*
 * Binds a close ImageView and an emitter FrameLayout from the vh_bonus_rain layout, whose root is
 * a ConstraintLayout. inflate builds the layout and passes its root to bind. bind looks up
 * closeBtn and then emitter, and returns a binding only when both are present.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class VhBonusRainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FrameLayout emitter;

  private VhBonusRainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull FrameLayout emitter) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.emitter = emitter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhBonusRainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView does when attachToParent is true, so parent must be
   * non-null in that case.
   */
  @NonNull
  public static VhBonusRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_bonus_rain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, or ClassCastException if the root is
   * not a ConstraintLayout. Otherwise it returns a binding whose fields are all non-null.
   */
  @NonNull
  public static VhBonusRainBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.emitter;
      FrameLayout emitter = ViewBindings.findChildViewById(rootView, id);
      if (emitter == null) {
        break missingId;
      }

      return new VhBonusRainBinding((ConstraintLayout) rootView, closeBtn, emitter);
    }
    // If closeBtn is missing, emitter is not searched and the message names closeBtn alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
