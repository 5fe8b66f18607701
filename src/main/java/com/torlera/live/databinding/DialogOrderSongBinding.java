/*
 * Binds the order-song dialog layout to typed fields. inflate inflates the layout and hands its
 * root to bind, which looks up each required child by id and returns a binding that holds them. If
 * a child is missing, bind throws a NullPointerException naming the resource of the first missing
 * id.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlera.live.R;

/**
 * View binding of dialog_order_song: the song list and the order button.
 */
public final class DialogOrderSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView orderSongBtn;

  private DialogOrderSongBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull TextView orderSongBtn) {
    this.rootView = rootView;
    this.list = list;
    this.orderSongBtn = orderSongBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root; with attachToParent
    // true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_order_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderSongBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id at the view that was not
    // found; for example, it holds the order button's id when only the list exists.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.order_song_btn;
      TextView orderSongBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderSongBtn == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a root of any other type fails here with a
      // ClassCastException.
      return new DialogOrderSongBinding((LinearLayout) rootView, list, orderSongBtn);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
