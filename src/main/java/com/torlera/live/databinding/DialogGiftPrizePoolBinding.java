/*
 * Binds the dialog_gift_prize_pool layout to typed fields: a close ImageView and two TextViews.
 * inflate creates the tree from the resource and delegates to bind. bind finds each required child
 * by ID and throws if one is absent, so callers can use the fields without null checks.
 */
package com.torlera.live.databinding;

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

import com.torlera.live.R;

public final class DialogGiftPrizePoolBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the incoming view to FrameLayout before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView coin;

  @NonNull
  public final TextView level;

  private DialogGiftPrizePoolBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView coin, @NonNull TextView level) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.coin = coin;
    this.level = level;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftPrizePoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only supplies layout params, then calls addView when
   * attachToParent is true. That call needs a non-null parent.
   */
  @NonNull
  public static DialogGiftPrizePoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gift_prize_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftPrizePoolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btn_close, coin, level. The first null result breaks out with id
    // still set to that view's ID, which is then named in the thrown message.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      return new DialogGiftPrizePoolBinding((FrameLayout) rootView, btnClose, coin, level);
    }
    // Converts the integer ID into its resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
