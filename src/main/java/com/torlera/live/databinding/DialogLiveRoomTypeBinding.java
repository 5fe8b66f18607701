/*
 * Binds the room-type dialog layout, whose root is itself a RecyclerView with no child views to
 * look up. Both inflate overloads load R.layout.dialog_live_room_type and pass the root to bind.
 * bind only casts the root, so this binding never searches by id.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

public final class DialogLiveRoomTypeBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView. This field exposes it under its own name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private DialogLiveRoomTypeBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRoomTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here, and attaching happens below.
    View root = inflater.inflate(R.layout.dialog_live_room_type, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomTypeBinding bind(@NonNull View rootView) {
    // An explicit null check replaces the per-id lookups, which are the checks the other bind
    // methods run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new DialogLiveRoomTypeBinding((RecyclerView) rootView, recyclerView);
  }
}
