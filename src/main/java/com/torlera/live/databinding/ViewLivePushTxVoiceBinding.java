/*
 * Binds the voice push layout, whose root RelativeLayout is also its only exposed container, so
 * bind makes no child lookups and never fails for a missing view.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

public final class ViewLivePushTxVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout voicePushContainer;

  private ViewLivePushTxVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout voicePushContainer) {
    this.rootView = rootView;
    this.voicePushContainer = voicePushContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePushTxVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivePushTxVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_live_push_tx_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivePushTxVoiceBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored in both
    // fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root; a root of any other type throws ClassCastException.
    RelativeLayout voicePushContainer = (RelativeLayout) rootView;

    return new ViewLivePushTxVoiceBinding((RelativeLayout) rootView, voicePushContainer);
  }
}
