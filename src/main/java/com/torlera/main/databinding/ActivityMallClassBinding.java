/*
 * Binds R.layout.activity_mall_class, a LinearLayout root with nine required children. These are
 * the btn_new text, the btn_price and btn_sale layouts, price and sale images and texts, a
 * MagicIndicator and a CommonRefreshView. bind searches for them by ID in declaration order and
 * keeps the current ID so that a failure can be reported by name. The first absent child stops
 * binding with a NullPointerException. Because inflate routes through bind, both entry points
 * apply the same checks.
 */
package com.torlera.main.databinding;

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

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMallClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNew;

  @NonNull
  public final LinearLayout btnPrice;

  @NonNull
  public final LinearLayout btnSale;

  @NonNull
  public final ImageView imgPrice;

  @NonNull
  public final ImageView imgSale;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final CommonRefreshView refreshView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSale;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private ActivityMallClassBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNew,
      @NonNull LinearLayout btnPrice, @NonNull LinearLayout btnSale, @NonNull ImageView imgPrice,
      @NonNull ImageView imgSale, @NonNull MagicIndicator indicator,
      @NonNull CommonRefreshView refreshView, @NonNull TextView tvPrice, @NonNull TextView tvSale) {
    this.rootView = rootView;
    this.btnNew = btnNew;
    this.btnPrice = btnPrice;
    this.btnSale = btnSale;
    this.imgPrice = imgPrice;
    this.imgSale = imgSale;
    this.indicator = indicator;
    this.refreshView = refreshView;
    this.tvPrice = tvPrice;
    this.tvSale = tvSale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMallClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMallClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params to the root without the inflater attaching it; when
    // attachToParent is true, the explicit addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mall_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMallClassBinding bind(@NonNull View rootView) {
    int id;
    // Any break inside this labeled block jumps past the return to the error path, skipping every
    // later lookup.
    missingId: {
      id = R.id.btn_new;
      TextView btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.btn_price;
      LinearLayout btnPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnPrice == null) {
        break missingId;
      }

      id = R.id.btn_sale;
      LinearLayout btnSale = ViewBindings.findChildViewById(rootView, id);
      if (btnSale == null) {
        break missingId;
      }

      id = R.id.img_price;
      ImageView imgPrice = ViewBindings.findChildViewById(rootView, id);
      if (imgPrice == null) {
        break missingId;
      }

      id = R.id.img_sale;
      ImageView imgSale = ViewBindings.findChildViewById(rootView, id);
      if (imgSale == null) {
        break missingId;
      }

      id = R.id.indicator;
      // MagicIndicator comes from an outside library; if the view with this ID has another class,
      // the assignment throws ClassCastException before the null check.
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.refreshView;
      CommonRefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sale;
      TextView tvSale = ViewBindings.findChildViewById(rootView, id);
      if (tvSale == null) {
        break missingId;
      }

      // Every required child was found by now; the cast of the top view to LinearLayout is the
      // last step that can still fail.
      return new ActivityMallClassBinding((LinearLayout) rootView, btnNew, btnPrice, btnSale,
          imgPrice, imgSale, indicator, refreshView, tvPrice, tvSale);
    }
    // id holds the failed lookup, for example R.id.tv_sale when only the last search comes back
    // null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
