/*
 * Holds typed references to one transfer-record row: an avatar image and three text views under a
 * FrameLayout root, so callers can fill the row without repeated lookups. Both inflate overloads
 * end in bind. bind looks up each child by ID and either builds the binding or throws, naming the
 * first ID it could not find.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

public final class ItemTransferRecordBinding implements ViewBinding {
  /**
   * Root handed back by getRoot, and every public field is found beneath it; bind casts the root
   * to FrameLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSenderAvatar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvSenderName;

  @NonNull
  public final TextView tvTitle;

  private ItemTransferRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSenderAvatar,
      @NonNull TextView tvAmount, @NonNull TextView tvSenderName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSenderAvatar = ivSenderAvatar;
    this.tvAmount = tvAmount;
    this.tvSenderName = tvSenderName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params here and the
    // attach happens through addView below; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_transfer_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID that failed, so the
    // exception below reports exactly that view.
    missingId: {
      id = R.id.iv_sender_avatar;
      ImageView ivSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSenderAvatar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      TextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTransferRecordBinding((FrameLayout) rootView, ivSenderAvatar, tvAmount,
          tvSenderName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
