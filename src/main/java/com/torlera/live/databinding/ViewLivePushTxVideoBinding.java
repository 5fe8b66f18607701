/*
 * Binds the video push layout, exposing a TextureView found by id under the root and the root
 * RelativeLayout itself. bind makes a single child lookup that can fail and reuses the root for
 * the container field.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ViewLivePushTxVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextureView cameraPreview;

  @NonNull
  public final RelativeLayout videoPushContainer;

  private ViewLivePushTxVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextureView cameraPreview, @NonNull RelativeLayout videoPushContainer) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.videoPushContainer = videoPushContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePushTxVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivePushTxVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. The parent is passed with attach false so the
    // root's layout params come from it before addView.
    View root = inflater.inflate(R.layout.view_live_push_tx_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivePushTxVideoBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Only camera_preview can be missing here; when it is, id still holds that id, and the thrown
    // message names it.
    missingId: {
      id = R.id.camera_preview;
      TextureView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // The container is the root view itself, so it needs no lookup and cannot be missing;
      // rootView and videoPushContainer refer to one object.
      RelativeLayout videoPushContainer = (RelativeLayout) rootView;

      return new ViewLivePushTxVideoBinding((RelativeLayout) rootView, cameraPreview,
          videoPushContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
