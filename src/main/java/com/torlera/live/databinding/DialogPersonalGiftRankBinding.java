/*
 * Binds the personal gift-rank dialog layout to typed fields for its close button and record list.
 * Both inflate methods inflate the layout and delegate to bind, which finds each required child by
 * id. bind returns a binding holding them, or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlera.live.R;

/**
 * View binding of dialog_personal_gift_rank: the close button and the gift record list.
 */
public final class DialogPersonalGiftRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView recordList;

  private DialogPersonalGiftRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn, @NonNull RecyclerView recordList) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonalGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalGiftRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root; with attachToParent
    // true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_personal_gift_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalGiftRankBinding bind(@NonNull View rootView) {
    int id;
    // The close button is looked up before the list, and id is set before each lookup, so the
    // first missing view decides which id is reported.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }
      id = R.id.record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }
      // The cast needs the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new DialogPersonalGiftRankBinding((LinearLayout) rootView, closeBtn, recordList);
    }
    // Reached only through a break, with id still holding the view that was not found;
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
