/*
 * Binds the item_live_voice_link_mic layout: a LinearLayout root with five required children, the
 * avatar image, a GifImageView face, the ImageViews imgMute and imgStatus, and the TextView name.
 * inflate builds the tree and gives its root to bind, and bind may also be called on a view
 * inflated elsewhere. bind finds all five before constructing, so a returned holder has every
 * field non-null and none of them can be reassigned.
 */
package com.torlera.live.databinding;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemLiveVoiceLinkMicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  /**
   * Typed GifImageView from the pl.droidsonroids.gif library, so the face id must refer to that
   * class in the layout.
   */
  @NonNull
  public final GifImageView face;

  @NonNull
  public final ImageView imgMute;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView name;

  private ItemLiveVoiceLinkMicBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull GifImageView face, @NonNull ImageView imgMute,
      @NonNull ImageView imgStatus, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.face = face;
    this.imgMute = imgMute;
    this.imgStatus = imgStatus;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveVoiceLinkMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVoiceLinkMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only gives layout params. addView attaches the view
    // afterwards when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_voice_link_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveVoiceLinkMicBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error path with its id.
    int id;
    // Lookups run in the order avatar, face, img_mute, img_status, name. If img_mute and name are
    // both absent, the error names img_mute.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.face;
      GifImageView face = ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }

      id = R.id.img_mute;
      ImageView imgMute = ViewBindings.findChildViewById(rootView, id);
      if (imgMute == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ItemLiveVoiceLinkMicBinding((LinearLayout) rootView, avatar, face, imgMute,
          imgStatus, name);
    }
    // Gets the resource name for the message, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
