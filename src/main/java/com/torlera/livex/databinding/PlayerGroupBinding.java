/*
 * Binds the player_group layout, whose root FrameLayout is the only view it exposes. inflate
 * creates the layout and hands the root to bind, which needs no child lookups, so playerGroup and
 * getRoot() return the same object.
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

public final class PlayerGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout playerGroup;

  private PlayerGroupBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout playerGroup) {
    this.rootView = rootView;
    this.playerGroup = playerGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerGroupBinding bind(@NonNull View rootView) {
    // With no child lookup, nothing else would dereference rootView, and casting null succeeds, so
    // without this check a null root would yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout playerGroup = (FrameLayout) rootView;

    return new PlayerGroupBinding((FrameLayout) rootView, playerGroup);
  }
}
