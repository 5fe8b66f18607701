/*
 * Holds typed references to the views of the view_chat_gift_gift layout: an arrow image, charge,
 * choose and send buttons, the group around the send button, a coin text, a loading bar, a radio
 * group and a GiftPageViewPager. inflate inflates the layout and passes the root to bind, and bind
 * can also be called on a view that is already inflated. bind finds all nine children in a fixed
 * order and throws on the first one that is absent. The private constructor means an instance only
 * exists with every field filled.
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

public final class ViewChatGiftGiftBinding implements ViewBinding {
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

  /**
   * Container of the send button; it is a separate field from btnSend, so the group and the button
   * inside it can be handled on their own.
   */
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

  private ViewChatGiftGiftBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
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
  public static ViewChatGiftGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatGiftGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; parent only supplies layout params
    // here, and the explicit addView below attaches the root, so a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.view_chat_gift_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatGiftGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so when a lookup returns null and breaks out, id
    // still holds the missing child's id; with the first four children present and btn_send_group
    // missing, the error names btn_send_group.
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

      // Reached only after all nine lookups succeeded.
      return new ViewChatGiftGiftBinding((FrameLayout) rootView, arrow, btnCharge, btnChoose,
          btnSend, btnSendGroup, coin, loading, radioGroup, viewPager);
    }
    // The resource name is fetched only when a view is missing, and the failure surfaces as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
