/*
 * Holds typed references to the views of the view_chat_gift_dao layout: a charge button, a send
 * button, a coin text, a loading bar, a radio group and a GiftPageViewPager. An instance comes
 * either from inflate, which inflates the layout and passes its root to bind, or from bind on a
 * view that is already inflated. bind looks up each child once and throws if any is absent. The
 * constructor is private, so every instance has all six children set.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;
import com.torlera.common.custom.GiftPageViewPager;

public final class ViewChatGiftDaoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnCharge;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView coin;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final GiftPageViewPager viewPager;

  private ViewChatGiftDaoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnCharge,
      @NonNull TextView btnSend, @NonNull TextView coin, @NonNull ProgressBar loading,
      @NonNull RadioGroup radioGroup, @NonNull GiftPageViewPager viewPager) {
    this.rootView = rootView;
    this.btnCharge = btnCharge;
    this.btnSend = btnSend;
    this.coin = coin;
    this.loading = loading;
    this.radioGroup = radioGroup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatGiftDaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatGiftDaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params to
    // the root without adding it, so the returned view is always the layout root and not parent;
    // attaching is then done by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_chat_gift_dao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatGiftDaoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so after a break id names the first child that
    // was not found; with btn_charge present but btn_send absent, the loop stops at btn_send and
    // the error names it.
    missingId: {
      id = R.id.btn_charge;
      LinearLayout btnCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnCharge == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.viewPager;
      GiftPageViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view, so none of the public fields is ever
      // null.
      return new ViewChatGiftDaoBinding((FrameLayout) rootView, btnCharge, btnSend, coin, loading,
          radioGroup, viewPager);
    }
    // The readable resource name is resolved only on this failure path, so a successful bind does
    // no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
