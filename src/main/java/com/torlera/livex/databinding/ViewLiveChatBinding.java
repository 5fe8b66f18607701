/*
 * Binds the view_live_chat layout, whose root is a RecyclerView exposed both through getRoot() and
 * as chatRecyclerView. inflate creates the layout and passes the root to bind; with no children to
 * look up, bind only rejects a null root and casts it.
 */
package com.torlera.livex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlera.livex.R;

public final class ViewLiveChatBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView chatRecyclerView;

  private ViewLiveChatBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView chatRecyclerView) {
    this.rootView = rootView;
    this.chatRecyclerView = chatRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveChatBinding bind(@NonNull View rootView) {
    // Explicit because a null cast would otherwise go through and produce a binding whose fields
    // are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RecyclerView.
    RecyclerView chatRecyclerView = (RecyclerView) rootView;

    return new ViewLiveChatBinding((RecyclerView) rootView, chatRecyclerView);
  }
}
