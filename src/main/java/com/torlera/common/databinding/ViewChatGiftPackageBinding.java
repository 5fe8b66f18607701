/*
 * Holds typed references to the views of the view_chat_gift_package layout: an arrow image, choose
 * and send buttons, the group around the send button, a loading bar, a radio group and a
 * GiftPageViewPager. Unlike the other gift panels it has no charge button and no coin text.
 * inflate creates the view tree and passes the root to bind, and bind checks each of the seven
 * children in turn and throws on the first one missing. The private constructor is reached only
 * from bind, so each instance has all fields set.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ViewChatGiftPackageBinding implements ViewBinding {
  /**
   * Layout root; bind casts the view it receives to FrameLayout, so passing a root of any other
   * type throws a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView btnChoose;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final RelativeLayout btnSendGroup;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final GiftPageViewPager viewPager;

  private ViewChatGiftPackageBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView btnChoose, @NonNull TextView btnSend,
      @NonNull RelativeLayout btnSendGroup, @NonNull ProgressBar loading,
      @NonNull RadioGroup radioGroup, @NonNull GiftPageViewPager viewPager) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnChoose = btnChoose;
    this.btnSend = btnSend;
    this.btnSendGroup = btnSendGroup;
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
  public static ViewChatGiftPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatGiftPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater with attachToRoot false, so the root gets the parent's
    // layout params but is not added; the add happens explicitly below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_gift_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatGiftPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its id, and a null result breaks out of this block, leaving id on
    // the missing child; if arrow and btn_choose exist but btn_send does not, the error names
    // btn_send.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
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

      // All seven lookups returned views here, so none of the public fields is ever null.
      return new ViewChatGiftPackageBinding((FrameLayout) rootView, arrow, btnChoose, btnSend,
          btnSendGroup, loading, radioGroup, viewPager);
    }
    // Resolving the resource name only on failure keeps the successful path free of extra resource
    // access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
