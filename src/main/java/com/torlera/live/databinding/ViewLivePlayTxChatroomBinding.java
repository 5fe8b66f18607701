/*
 * Wraps the view_live_play_tx_chatroom layout, whose root FrameLayout is also its one exposed
 * view, voicePlayContainer. inflate creates the layout and passes it to bind, which checks for
 * null and casts the root without any child lookups.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

public final class ViewLivePlayTxChatroomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout voicePlayContainer;

  private ViewLivePlayTxChatroomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout voicePlayContainer) {
    this.rootView = rootView;
    this.voicePlayContainer = voicePlayContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePlayTxChatroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivePlayTxChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in addView below, which
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_live_play_tx_chatroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivePlayTxChatroomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root is not a FrameLayout; voicePlayContainer and
    // rootView end up as the same object.
    FrameLayout voicePlayContainer = (FrameLayout) rootView;

    return new ViewLivePlayTxChatroomBinding((FrameLayout) rootView, voicePlayContainer);
  }
}
