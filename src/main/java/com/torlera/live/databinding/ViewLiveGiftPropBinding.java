/*
 * Binds the gift prop panel layout to typed fields: the send button and its group, the balance
 * text, a loading spinner, the page indicator radio group and the prop page pager. inflate
 * inflates the layout and passes its root to bind, which checks six required children by id. bind
 * returns a binding holding them all, or throws a NullPointerException naming the first id it
 * could not find. The fields are final and set once in the private constructor, so a binding
 * always holds non-null views.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlera.common.custom.GiftPageViewPager;
import com.torlera.live.R;

/**
 * View binding of view_live_gift_prop: the prop pages, their indicator, the balance and the send button.
 */
public final class ViewLiveGiftPropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private ViewLiveGiftPropBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend, @NonNull RelativeLayout btnSendGroup, @NonNull TextView coin, @NonNull ProgressBar loading, @NonNull RadioGroup radioGroup, @NonNull GiftPageViewPager viewPager) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnSendGroup = btnSendGroup;
    this.coin = coin;
    this.loading = loading;
    this.radioGroup = radioGroup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveGiftPropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveGiftPropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root; with attachToParent
    // true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_gift_prop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveGiftPropBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked in the order btn_send, btn_send_group, coin, loading, radio_group,
    // viewPager, and id is set before each lookup, so only the first missing one is reported even
    // if several are absent.
    missingId: {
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
      // The pager is looked up as the custom GiftPageViewPager type, so the view with this id in
      // the layout must be of that type.
      GiftPageViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout with any other root type fails here with a
      // ClassCastException.
      return new ViewLiveGiftPropBinding((LinearLayout) rootView, btnSend, btnSendGroup, coin, loading, radioGroup, viewPager);
    }
    // Reached only through a break; id still holds the view that was not found, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
