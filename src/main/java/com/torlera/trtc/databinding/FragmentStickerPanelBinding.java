/*
 * Binds fragment_sticker_panel, exposing two LinearLayouts and two RecyclerViews beneath a
 * ConstraintLayout root. Callers can call inflate, which creates the views and passes the root to
 * bind. They can also call bind directly on a root they already hold. bind finds the four children
 * by ID in a fixed order and throws a NullPointerException for the first missing one, so every
 * instance has all four fields set.
 */
package com.torlera.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.trtc.R;

public final class FragmentStickerPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout beautyDialog;

  @NonNull
  public final RecyclerView dataRecyclerView;

  @NonNull
  public final LinearLayout reset;

  @NonNull
  public final RecyclerView tabRecyclerView;

  private FragmentStickerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout beautyDialog, @NonNull RecyclerView dataRecyclerView,
      @NonNull LinearLayout reset, @NonNull RecyclerView tabRecyclerView) {
    this.rootView = rootView;
    this.beautyDialog = beautyDialog;
    this.dataRecyclerView = dataRecyclerView;
    this.reset = reset;
    this.tabRecyclerView = tabRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent and no attach, so the caller decides where the view
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sticker_panel, parent, false);
    if (attachToParent) {
      // Added only after inflation so that root stays the inflated layout rather than the parent;
      // passing true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // IDs such as beauty_dialog also appear in the beauty panel layout, but each lookup searches
      // only this root's own subtree, so the matching names do not interfere.
      id = R.id.beauty_dialog;
      LinearLayout beautyDialog = ViewBindings.findChildViewById(rootView, id);
      if (beautyDialog == null) {
        break missingId;
      }

      id = R.id.data_recycler_view;
      RecyclerView dataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dataRecyclerView == null) {
        break missingId;
      }

      id = R.id.reset;
      LinearLayout reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      return new FragmentStickerPanelBinding((ConstraintLayout) rootView, beautyDialog,
          dataRecyclerView, reset, tabRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
