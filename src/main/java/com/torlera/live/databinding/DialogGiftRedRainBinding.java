/*
 * Binds the dialog_gift_red_rain layout to typed fields: an emitter FrameLayout, a countdown
 * LinearLayout and a TextView inside the countdown. inflate builds the tree and passes its root to
 * bind. bind resolves the three children by ID and throws a NullPointerException naming the first
 * one it cannot find. The binding holds no state beyond the final view references set in the
 * constructor.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class DialogGiftRedRainBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts it to FrameLayout, the same class as
   * emitter, but this field always holds the root, not the child.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emitter;

  @NonNull
  public final LinearLayout giftRedRainDurationCountdown;

  @NonNull
  public final TextView giftRedRainDurationNum;

  private DialogGiftRedRainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout emitter,
      @NonNull LinearLayout giftRedRainDurationCountdown,
      @NonNull TextView giftRedRainDurationNum) {
    this.rootView = rootView;
    this.emitter = emitter;
    this.giftRedRainDurationCountdown = giftRedRainDurationCountdown;
    this.giftRedRainDurationNum = giftRedRainDurationNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftRedRainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with parent.addView
   * after inflation instead of by the inflater.
   */
  @NonNull
  public static DialogGiftRedRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gift_red_rain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftRedRainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the failed view. If
    // gift_red_rain_duration_num is the only one missing, the first two lookups succeed and the
    // message names that entry.
    missingId: {
      id = R.id.emitter;
      FrameLayout emitter = ViewBindings.findChildViewById(rootView, id);
      if (emitter == null) {
        break missingId;
      }

      id = R.id.gift_red_rain_duration_countdown;
      LinearLayout giftRedRainDurationCountdown = ViewBindings.findChildViewById(rootView, id);
      if (giftRedRainDurationCountdown == null) {
        break missingId;
      }

      id = R.id.gift_red_rain_duration_num;
      TextView giftRedRainDurationNum = ViewBindings.findChildViewById(rootView, id);
      if (giftRedRainDurationNum == null) {
        break missingId;
      }

      return new DialogGiftRedRainBinding((FrameLayout) rootView, emitter,
          giftRedRainDurationCountdown, giftRedRainDurationNum);
    }
    // This point is reached only through a break, so id always identifies a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
