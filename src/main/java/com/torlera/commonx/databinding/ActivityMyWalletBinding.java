/*
 * View binding for activity_my_wallet with no data variables. It inflates the layout, looks up the
 * ViewPager and MagicIndicator children by id and keeps them together with the LinearLayout root.
 * bind fails fast with a NullPointerException naming the first id it cannot find, so every binding
 * it returns holds all three views.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.torlera.commonx.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View binding for activity_my_wallet.
 */
public final class ActivityMyWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager incomePager;

  @NonNull
  public final MagicIndicator transPageIndicator;

  private ActivityMyWalletBinding(@NonNull LinearLayout rootView, @NonNull ViewPager incomePager, @NonNull MagicIndicator transPageIndicator) {
    this.rootView = rootView;
    this.incomePager = incomePager;
    this.transPageIndicator = transPageIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root gets layout parameters from a
    // non-null parent. Attaching is done by hand just after, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.income_pager;
      // Ids are checked in order, so when both views are missing the exception names income_pager.
      ViewPager incomePager = ViewBindings.findChildViewById(rootView, id);
      if (incomePager == null) {
        break missingId;
      }

      id = R.id.trans_page_indicator;
      MagicIndicator transPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (transPageIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMyWalletBinding((LinearLayout) rootView, incomePager, transPageIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
