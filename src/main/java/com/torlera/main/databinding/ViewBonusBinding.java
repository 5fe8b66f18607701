/*
 * Holds typed references to the views of the view_bonus layout. These are a background View, close
 * and sign images, a coin text, seven cover FrameLayouts paired by number with seven day
 * TextViews, a day total, a MyFrameLayout2, three more images and a result RelativeLayout. Either
 * inflate method builds the tree and passes its root to bind. bind fills every field or throws a
 * NullPointerException naming the first missing view. Callers use the public fields to reach the
 * views and getRoot to attach the whole layout.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.MyFrameLayout2;
import com.torlera.main.R;

public final class ViewBonusBinding implements ViewBinding {
  /**
   * Named with a trailing underscore because the public field rootView also exists; getRoot
   * returns this one, and both are set from the same view in bind.
   */
  @NonNull
  private final RelativeLayout rootView_;

  /**
   * Typed as plain View, so any view class carrying the bg ID satisfies the lookup.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSign;

  @NonNull
  public final TextView coin;

  @NonNull
  public final FrameLayout cover1;

  @NonNull
  public final FrameLayout cover2;

  @NonNull
  public final FrameLayout cover3;

  @NonNull
  public final FrameLayout cover4;

  @NonNull
  public final FrameLayout cover5;

  @NonNull
  public final FrameLayout cover6;

  @NonNull
  public final FrameLayout cover7;

  @NonNull
  public final TextView day1;

  @NonNull
  public final TextView day2;

  @NonNull
  public final TextView day3;

  @NonNull
  public final TextView day4;

  @NonNull
  public final TextView day5;

  @NonNull
  public final TextView day6;

  @NonNull
  public final TextView day7;

  @NonNull
  public final TextView dayTotal;

  @NonNull
  public final MyFrameLayout2 dialog;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final RelativeLayout result;

  /**
   * Not a child found by ID but the bound root itself, the same object as rootView_.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Private, so instances only come from bind once all twenty-five lookups have returned non-null
   * views.
   */
  private ViewBonusBinding(@NonNull RelativeLayout rootView_, @NonNull View bg,
      @NonNull ImageView btnClose, @NonNull ImageView btnSign, @NonNull TextView coin,
      @NonNull FrameLayout cover1, @NonNull FrameLayout cover2, @NonNull FrameLayout cover3,
      @NonNull FrameLayout cover4, @NonNull FrameLayout cover5, @NonNull FrameLayout cover6,
      @NonNull FrameLayout cover7, @NonNull TextView day1, @NonNull TextView day2,
      @NonNull TextView day3, @NonNull TextView day4, @NonNull TextView day5,
      @NonNull TextView day6, @NonNull TextView day7, @NonNull TextView dayTotal,
      @NonNull MyFrameLayout2 dialog, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView imgBg, @NonNull RelativeLayout result,
      @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.bg = bg;
    this.btnClose = btnClose;
    this.btnSign = btnSign;
    this.coin = coin;
    this.cover1 = cover1;
    this.cover2 = cover2;
    this.cover3 = cover3;
    this.cover4 = cover4;
    this.cover5 = cover5;
    this.cover6 = cover6;
    this.cover7 = cover7;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.dayTotal = dayTotal;
    this.dialog = dialog;
    this.img1 = img1;
    this.img2 = img2;
    this.imgBg = imgBg;
    this.result = result;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and passes parent only so the root's layout params suit it; the
    // addView below does the attaching, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.view_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBonusBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so a break leaves id on the view that was not found and
    // the single exit below reports it. Lookups run in the listed order, so only the first absent
    // ID is named. For example, if cover_1 through cover_4 exist but cover_5 does not, id is
    // R.id.cover_5 and day_1 onward are never searched.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_sign;
      ImageView btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.cover_1;
      FrameLayout cover1 = ViewBindings.findChildViewById(rootView, id);
      if (cover1 == null) {
        break missingId;
      }

      id = R.id.cover_2;
      FrameLayout cover2 = ViewBindings.findChildViewById(rootView, id);
      if (cover2 == null) {
        break missingId;
      }

      id = R.id.cover_3;
      FrameLayout cover3 = ViewBindings.findChildViewById(rootView, id);
      if (cover3 == null) {
        break missingId;
      }

      id = R.id.cover_4;
      FrameLayout cover4 = ViewBindings.findChildViewById(rootView, id);
      if (cover4 == null) {
        break missingId;
      }

      id = R.id.cover_5;
      FrameLayout cover5 = ViewBindings.findChildViewById(rootView, id);
      if (cover5 == null) {
        break missingId;
      }

      id = R.id.cover_6;
      FrameLayout cover6 = ViewBindings.findChildViewById(rootView, id);
      if (cover6 == null) {
        break missingId;
      }

      id = R.id.cover_7;
      FrameLayout cover7 = ViewBindings.findChildViewById(rootView, id);
      if (cover7 == null) {
        break missingId;
      }

      id = R.id.day_1;
      TextView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day_2;
      TextView day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day_3;
      TextView day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day_4;
      TextView day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day_5;
      TextView day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day_6;
      TextView day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day_7;
      TextView day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.day_total;
      TextView dayTotal = ViewBindings.findChildViewById(rootView, id);
      if (dayTotal == null) {
        break missingId;
      }

      // Declared as MyFrameLayout2, so the view with this ID must be of that type for the field to
      // be usable without a cast failure.
      id = R.id.dialog;
      MyFrameLayout2 dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.result;
      RelativeLayout result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a RelativeLayout; the check comes only
      // after every child lookup has passed.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      // The cast root is passed twice, first as rootView_ and last as rootView1, which becomes the
      // public rootView field.
      return new ViewBonusBinding((RelativeLayout) rootView, bg, btnClose, btnSign, coin, cover1,
          cover2, cover3, cover4, cover5, cover6, cover7, day1, day2, day3, day4, day5, day6, day7,
          dayTotal, dialog, img1, img2, imgBg, result, rootView1);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name,
    // so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
