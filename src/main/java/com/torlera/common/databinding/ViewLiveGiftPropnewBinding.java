/*
 * Wraps the view_live_gift_propnew layout, whose root is a FrameLayout rather than a LinearLayout,
 * binding nine required children including a ProgressBar, a RadioGroup and a GiftPageViewPager.
 * inflate builds the view tree and passes it to bind. bind finds each child by id in the listed
 * order, stops at the first missing one, and otherwise hands all nine, plus the cast root, to the
 * private constructor.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;
import com.torlera.common.custom.GiftPageViewPager;

public final class ViewLiveGiftPropnewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns FrameLayout and bind casts to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout btnCharge;

  @NonNull
  public final TextView btnChoose;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final RelativeLayout btnSendGroup;

  @NonNull
  public final TextView coin;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final GiftPageViewPager viewPager;

  private ViewLiveGiftPropnewBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout btnCharge, @NonNull TextView btnChoose, @NonNull TextView btnSend,
      @NonNull RelativeLayout btnSendGroup, @NonNull TextView coin, @NonNull ProgressBar loading,
      @NonNull RadioGroup radioGroup, @NonNull GiftPageViewPager viewPager) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnCharge = btnCharge;
    this.btnChoose = btnChoose;
    this.btnSend = btnSend;
    this.btnSendGroup = btnSendGroup;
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
  public static ViewLiveGiftPropnewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the root detached and with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveGiftPropnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; the manual addView below does the
    // attaching and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_gift_propnew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveGiftPropnewBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in order from arrow to viewPager. If coin is missing, the five earlier
    // views are found, the break leaves id set to coin, and loading, radio_group and viewPager are
    // never searched.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.btn_charge;
      LinearLayout btnCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnCharge == null) {
        break missingId;
      }

      id = R.id.btn_choose;
      TextView btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_send_group;
      RelativeLayout btnSendGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGroup == null) {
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

      // Reached only after every lookup succeeds; a root that is not a FrameLayout fails this cast
      // with ClassCastException.
      return new ViewLiveGiftPropnewBinding((FrameLayout) rootView, arrow, btnCharge, btnChoose,
          btnSend, btnSendGroup, coin, loading, radioGroup, viewPager);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
