/*
 * Binds the view_link_mic_play_tx layout under a RelativeLayout root. The bound views are a
 * TextureView for video, a ProgressBar, and two image buttons, one of which sits in a FrameLayout
 * group. bind checks the five children in declaration order and builds the binding only when all
 * are present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ViewLinkMicPlayTxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCloseLinkMic;

  @NonNull
  public final ImageView btnMicControl;

  @NonNull
  public final FrameLayout btnMicControlGroup;

  @NonNull
  public final ProgressBar loading;

  /**
   * The surface video frames are drawn into; the binding only holds the reference and does not
   * configure it.
   */
  @NonNull
  public final TextureView videoView;

  private ViewLinkMicPlayTxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCloseLinkMic, @NonNull ImageView btnMicControl,
      @NonNull FrameLayout btnMicControlGroup, @NonNull ProgressBar loading,
      @NonNull TextureView videoView) {
    this.rootView = rootView;
    this.btnCloseLinkMic = btnCloseLinkMic;
    this.btnMicControl = btnMicControl;
    this.btnMicControlGroup = btnMicControlGroup;
    this.loading = loading;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLinkMicPlayTxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLinkMicPlayTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, even when parent is given for
    // layout params. Attachment, if asked for, happens on the next lines and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_link_mic_play_tx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLinkMicPlayTxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order of the fields. If both loading and video_view are missing, loading
    // is checked first, so it is the id reported.
    missingId: {
      id = R.id.btn_close_link_mic;
      ImageView btnCloseLinkMic = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseLinkMic == null) {
        break missingId;
      }

      id = R.id.btn_mic_control;
      ImageView btnMicControl = ViewBindings.findChildViewById(rootView, id);
      if (btnMicControl == null) {
        break missingId;
      }

      id = R.id.btn_mic_control_group;
      // Each lookup result is cast to the type of its local variable. A view of another type under
      // this id throws ClassCastException rather than breaking out.
      FrameLayout btnMicControlGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnMicControlGroup == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.video_view;
      TextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // All five children are non-null here; the root must be a RelativeLayout, or the cast
      // throws.
      return new ViewLinkMicPlayTxBinding((RelativeLayout) rootView, btnCloseLinkMic, btnMicControl,
          btnMicControlGroup, loading, videoView);
    }
    // Converts the last attempted id into a resource name, so the message names the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
