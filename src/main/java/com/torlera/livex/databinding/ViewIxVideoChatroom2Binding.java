/*
 * Binds the view_ix_video_chatroom_2 layout by exposing its root FrameLayout as both getRoot() and
 * playerGroup. inflate builds the layout and passes the root to bind, which looks up no children,
 * so it fails only on a null root or a root of another type.
 */
package com.torlera.livex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.livex.R;

public final class ViewIxVideoChatroom2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout playerGroup;

  private ViewIxVideoChatroom2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout playerGroup) {
    this.rootView = rootView;
    this.playerGroup = playerGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIxVideoChatroom2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIxVideoChatroom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ix_video_chatroom_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIxVideoChatroom2Binding bind(@NonNull View rootView) {
    // Needed because casting null does not throw, so a null root would otherwise pass silently
    // into the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-FrameLayout root fails here with ClassCastException.
    FrameLayout playerGroup = (FrameLayout) rootView;

    return new ViewIxVideoChatroom2Binding((FrameLayout) rootView, playerGroup);
  }
}
