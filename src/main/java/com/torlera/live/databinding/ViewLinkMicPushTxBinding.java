/*
 * Binds the view_link_mic_push_tx layout, whose root is itself a TextureView with no children.
 * bind does no id lookups: it stores the same view both as the root and as cameraPreview.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

public final class ViewLinkMicPushTxBinding implements ViewBinding {
  @NonNull
  private final TextureView rootView;

  @NonNull
  public final TextureView cameraPreview;

  private ViewLinkMicPushTxBinding(@NonNull TextureView rootView,
      @NonNull TextureView cameraPreview) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
  }

  @Override
  @NonNull
  public TextureView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLinkMicPushTxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLinkMicPushTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is a single TextureView, and it is returned unattached unless attachToParent
    // adds it to a non-null parent.
    View root = inflater.inflate(R.layout.view_link_mic_push_tx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLinkMicPushTxBinding bind(@NonNull View rootView) {
    // The only failure besides the cast: a null root is rejected here with the parameter's name as
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made, because the root is the preview. A root that is not a TextureView
    // throws ClassCastException.
    TextureView cameraPreview = (TextureView) rootView;
    // rootView and cameraPreview end up as the same object, so getRoot and cameraPreview are
    // interchangeable.
    return new ViewLinkMicPushTxBinding((TextureView) rootView, cameraPreview);
  }
}
