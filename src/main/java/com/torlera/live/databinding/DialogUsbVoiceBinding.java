/*
 * Binds the dialog_usb_voice layout, a RelativeLayout root, to three TextView fields. inflate
 * builds the tree and forwards it to bind, which finds each TextView by id and calls the private
 * constructor only when all three are present. The first absent view stops binding with a
 * NullPointerException naming its resource.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class DialogUsbVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHeadset;

  @NonNull
  public final TextView tvNotice;

  /**
   * Private; bind is the only caller, and each argument has been found non-null by then.
   */
  private DialogUsbVoiceBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvConfirm,
      @NonNull TextView tvHeadset, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvHeadset = tvHeadset;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, typed so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogUsbVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsbVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand, not by the inflater, and only when asked; a null parent with
    // attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.dialog_usb_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsbVoiceBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Ids are set before each search in the order tv_confirm, tv_headset, tv_notice, so with
    // tv_headset and tv_notice both absent, tv_headset is reported.
    missingId: {
      id = R.id.tv_confirm;
      // The found view is cast to TextView on assignment, so a same-id view of another class
      // throws ClassCastException.
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_headset;
      TextView tvHeadset = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadset == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for a root of another class.
      return new DialogUsbVoiceBinding((RelativeLayout) rootView, tvConfirm, tvHeadset, tvNotice);
    }
    // Only a break reaches this line; id names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
