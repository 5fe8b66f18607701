/*
 * Binds the ready-voice layout, whose root is a FrameLayout, and holds typed references to
 * thirteen required child views, among them an EditText and a RoundedImageView from the
 * roundedimageview library. The inflate overloads build the tree and hand it to bind. bind
 * resolves each id under the root in field order and constructs the binding only when all thirteen
 * lookups succeed. Otherwise it throws, naming the first absent id. The fields are public and
 * final, so callers read the views directly but cannot replace them.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;

public final class ViewLiveReadyVoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RelativeLayout avatarGroup;

  @NonNull
  public final ImageView btnClose;

  /**
   * This field is declared as FrameLayout, so the view with this id in the layout must be a
   * FrameLayout or a subclass of it. The name is spelled as the id btn_locaiton.
   */
  @NonNull
  public final FrameLayout btnLocaiton;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final TextView btnStartLive;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView coverText;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final TextView forbidTip;

  @NonNull
  public final ImageView locationImg;

  @NonNull
  public final TextView titleText;

  private ViewLiveReadyVoiceBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull RelativeLayout avatarGroup,
      @NonNull ImageView btnClose, @NonNull FrameLayout btnLocaiton,
      @NonNull LinearLayout btnShare, @NonNull TextView btnStartLive, @NonNull TextView city,
      @NonNull TextView coverText, @NonNull EditText editTitle, @NonNull FrameLayout flTop,
      @NonNull TextView forbidTip, @NonNull ImageView locationImg, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarGroup = avatarGroup;
    this.btnClose = btnClose;
    this.btnLocaiton = btnLocaiton;
    this.btnShare = btnShare;
    this.btnStartLive = btnStartLive;
    this.city = city;
    this.coverText = coverText;
    this.editTitle = editTitle;
    this.flTop = flTop;
    this.forbidTip = forbidTip;
    this.locationImg = locationImg;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveReadyVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveReadyVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the root's layout params are built from it before
    // the optional addView. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_ready_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveReadyVoiceBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // A failed lookup breaks out with id holding the failing resource. For example, if btn_share
    // and city are both absent, the search stops at btn_share, the fifth lookup, and city is never
    // checked.
    missingId: {
      id = R.id.avatar;
      // The generic lookup casts without checking, so a view with this id of the wrong type throws
      // ClassCastException at this assignment rather than being reported as missing.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_group;
      RelativeLayout avatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (avatarGroup == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_locaiton;
      FrameLayout btnLocaiton = ViewBindings.findChildViewById(rootView, id);
      if (btnLocaiton == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_start_live;
      TextView btnStartLive = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLive == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.cover_text;
      TextView coverText = ViewBindings.findChildViewById(rootView, id);
      if (coverText == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.forbid_tip;
      TextView forbidTip = ViewBindings.findChildViewById(rootView, id);
      if (forbidTip == null) {
        break missingId;
      }

      id = R.id.location_img;
      ImageView locationImg = ViewBindings.findChildViewById(rootView, id);
      if (locationImg == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all children are found, so a wrong root type
      // fails here with ClassCastException.
      return new ViewLiveReadyVoiceBinding((FrameLayout) rootView, avatar, avatarGroup, btnClose,
          btnLocaiton, btnShare, btnStartLive, city, coverText, editTitle, flTop, forbidTip,
          locationImg, titleText);
    }
    // The message carries the full package:type/entry resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
