/*
 * Binds the item_player layout, whose FrameLayout root must contain a ChatRoomPlayerView with id
 * player. inflate creates the layout and passes its root to bind, and the private constructor is
 * reached only after that lookup succeeds, so player is never null on a returned instance.
 */
package com.torlera.livex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.livex.R;
import com.torlera.livex.view.ChatRoomPlayerView;

public final class ItemPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChatRoomPlayerView player;

  private ItemPlayerBinding(@NonNull FrameLayout rootView, @NonNull ChatRoomPlayerView player) {
    this.rootView = rootView;
    this.player = player;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView follows below, so bind gets the layout root even when
    // attaching.
    View root = inflater.inflate(R.layout.item_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's resource id.
    int id;
    missingId: {
      id = R.id.player;
      ChatRoomPlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The root cast runs only after player was found; a root that is not a FrameLayout throws
      // ClassCastException.
      return new ItemPlayerBinding((FrameLayout) rootView, player);
    }
    // Only the player lookup can break out, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
