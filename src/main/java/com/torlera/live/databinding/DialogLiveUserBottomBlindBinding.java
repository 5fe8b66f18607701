/*
 * Binds the dialog_live_user_bottom_blind layout: its root LinearLayout plus four required
 * children, each found once in bind and kept as a final typed field. Both inflate overloads
 * inflate the layout and hand the root to bind. bind either returns a complete binding or throws
 * with the resource name of the first missing child.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class DialogLiveUserBottomBlindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here btn_send_gift is a LinearLayout, unlike the FrameLayout with the same id in the aud_aud
   * layout. The field type has to follow this layout's element.
   */
  @NonNull
  public final LinearLayout btnSendGift;

  @NonNull
  public final ImageView imgSendGift;

  /**
   * Typed as plain View, so any view class carrying id line1 satisfies bind.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView txtSendGift;

  private DialogLiveUserBottomBlindBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnSendGift, @NonNull ImageView imgSendGift, @NonNull View line1,
      @NonNull TextView txtSendGift) {
    this.rootView = rootView;
    this.btnSendGift = btnSendGift;
    this.imgSendGift = imgSendGift;
    this.line1 = line1;
    this.txtSendGift = txtSendGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveUserBottomBlindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveUserBottomBlindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams for the root; whether the root gets attached is
    // decided separately below.
    View root = inflater.inflate(R.layout.dialog_live_user_bottom_blind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveUserBottomBlindBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and only the first missing view is reported. For example, if
    // both line1 and txt_send_gift are absent, the message names line1 and txt_send_gift is never
    // looked up.
    missingId: {
      id = R.id.btn_send_gift;
      LinearLayout btnSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.img_send_gift;
      ImageView imgSendGift = ViewBindings.findChildViewById(rootView, id);
      if (imgSendGift == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.txt_send_gift;
      TextView txtSendGift = ViewBindings.findChildViewById(rootView, id);
      if (txtSendGift == null) {
        break missingId;
      }

      return new DialogLiveUserBottomBlindBinding((LinearLayout) rootView, btnSendGift, imgSendGift,
          line1, txtSendGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
