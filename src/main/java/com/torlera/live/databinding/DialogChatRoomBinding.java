/*
 * Wraps the dialog_chat_room layout, whose root FrameLayout is the only view it holds. There are
 * no child lookups, so binding cannot fail on a missing id.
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

/**
 * 聊天室对话框
 *
 */
public final class DialogChatRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogChatRoomBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false keeps the returned view the layout root; the optional addView below attaches
    // it, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRoomBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would give a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogChatRoomBinding((FrameLayout) rootView);
  }
}
