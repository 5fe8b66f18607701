/*
 * Binds the two required children of the item_single_voice_mic layout, an AvatarView and an
 * ImageView, under a FrameLayout root. The inflate overloads build the layout and pass its root to
 * bind. bind looks up avatar first and icon_closed second and throws on the first one missing.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

public final class ItemSingleVoiceMicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView iconClosed;

  private ItemSingleVoiceMicBinding(@NonNull FrameLayout rootView, @NonNull AvatarView avatar,
      @NonNull ImageView iconClosed) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.iconClosed = iconClosed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleVoiceMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent: the inflater itself never attaches, and the
   * addView call does the attaching.
   */
  @NonNull
  public static ItemSingleVoiceMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_single_voice_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleVoiceMicBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon_closed;
      ImageView iconClosed = ViewBindings.findChildViewById(rootView, id);
      if (iconClosed == null) {
        break missingId;
      }

      // The root cast runs only once both children are found; a root that is not a FrameLayout
      // fails here with ClassCastException.
      return new ItemSingleVoiceMicBinding((FrameLayout) rootView, avatar, iconClosed);
    }
    // Example: with avatar present and icon_closed absent, id equals R.id.icon_closed and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
