/*
 * Wraps the dialog_live_user_bottom_aud_aud layout so callers reach its root LinearLayout and
 * thirteen required children as typed fields instead of repeated lookups. Both inflate overloads
 * inflate the layout and then call bind, and bind can also be called on a root that is already
 * inflated. bind looks up each child in declaration order and builds the instance only once all of
 * them are found, so a constructed binding never holds a null field. Otherwise bind throws, naming
 * the first id it could not find.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

/**
 * The constructor is private, so bind is the only way an instance is made. Every field is final,
 * so each reference stays the one found at bind time even if the view tree changes later.
 */
public final class DialogLiveUserBottomAudAudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blackText;

  @NonNull
  public final FrameLayout btnAt;

  @NonNull
  public final FrameLayout btnFollow;

  @NonNull
  public final FrameLayout btnHomePage;

  @NonNull
  public final FrameLayout btnInviteUp;

  @NonNull
  public final FrameLayout btnPriMsg;

  /**
   * Declared as FrameLayout. The element with id btn_send_gift in this layout must be a
   * FrameLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout btnSendGift;

  @NonNull
  public final ImageView followImg;

  @NonNull
  public final TextView followText;

  @NonNull
  public final ImageView imgInviteUp;

  @NonNull
  public final ImageView imgSendGift;

  @NonNull
  public final TextView txtInviteUp;

  @NonNull
  public final TextView txtSendGift;

  private DialogLiveUserBottomAudAudBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blackText, @NonNull FrameLayout btnAt, @NonNull FrameLayout btnFollow,
      @NonNull FrameLayout btnHomePage, @NonNull FrameLayout btnInviteUp,
      @NonNull FrameLayout btnPriMsg, @NonNull FrameLayout btnSendGift,
      @NonNull ImageView followImg, @NonNull TextView followText, @NonNull ImageView imgInviteUp,
      @NonNull ImageView imgSendGift, @NonNull TextView txtInviteUp, @NonNull TextView txtSendGift) {
    this.rootView = rootView;
    this.blackText = blackText;
    this.btnAt = btnAt;
    this.btnFollow = btnFollow;
    this.btnHomePage = btnHomePage;
    this.btnInviteUp = btnInviteUp;
    this.btnPriMsg = btnPriMsg;
    this.btnSendGift = btnSendGift;
    this.followImg = followImg;
    this.followText = followText;
    this.imgInviteUp = imgInviteUp;
    this.imgSendGift = imgSendGift;
    this.txtInviteUp = txtInviteUp;
    this.txtSendGift = txtSendGift;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout; this is the same object bind
   * received as rootView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveUserBottomAudAudBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no LayoutParams for the root, so the root's layout_
    // attributes are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveUserBottomAudAudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs. The parent, when given, only supplies LayoutParams, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_live_user_bottom_aud_aud, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveUserBottomAudAudBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block ends normally only through the return at its end, so the two statements after it
    // run only when some lookup broke out.
    missingId: {
      id = R.id.black_text;
      TextView blackText = ViewBindings.findChildViewById(rootView, id);
      if (blackText == null) {
        break missingId;
      }

      id = R.id.btn_at;
      FrameLayout btnAt = ViewBindings.findChildViewById(rootView, id);
      if (btnAt == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      FrameLayout btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_home_page;
      FrameLayout btnHomePage = ViewBindings.findChildViewById(rootView, id);
      if (btnHomePage == null) {
        break missingId;
      }

      id = R.id.btn_invite_up;
      FrameLayout btnInviteUp = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteUp == null) {
        break missingId;
      }

      id = R.id.btn_pri_msg;
      FrameLayout btnPriMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnPriMsg == null) {
        break missingId;
      }

      id = R.id.btn_send_gift;
      FrameLayout btnSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.follow_img;
      ImageView followImg = ViewBindings.findChildViewById(rootView, id);
      if (followImg == null) {
        break missingId;
      }

      id = R.id.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.img_invite_up;
      ImageView imgInviteUp = ViewBindings.findChildViewById(rootView, id);
      if (imgInviteUp == null) {
        break missingId;
      }

      id = R.id.img_send_gift;
      ImageView imgSendGift = ViewBindings.findChildViewById(rootView, id);
      if (imgSendGift == null) {
        break missingId;
      }

      id = R.id.txt_invite_up;
      TextView txtInviteUp = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteUp == null) {
        break missingId;
      }

      id = R.id.txt_send_gift;
      TextView txtSendGift = ViewBindings.findChildViewById(rootView, id);
      if (txtSendGift == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. It runs only after all thirteen lookups
      // succeed, so a wrong root type shows up here as ClassCastException rather than as a
      // missing-view error.
      return new DialogLiveUserBottomAudAudBinding((LinearLayout) rootView, blackText, btnAt,
          btnFollow, btnHomePage, btnInviteUp, btnPriMsg, btnSendGift, followImg, followText,
          imgInviteUp, imgSendGift, txtInviteUp, txtSendGift);
    }
    // Example: if follow_img is absent but the seven views before it are found, id holds
    // R.id.follow_img and getResourceName gives a name of the form package:id/follow_img, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
