/*
 * Holds the root FrameLayout of the item_live_voice_gift layout and its three required children: a
 * RoundedImageView avatar, an ImageView bg and a TextView imgPosition. inflate creates the view
 * tree and passes the root to bind, which either returns a complete holder or throws for the first
 * missing id.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;

public final class ItemLiveVoiceGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView bg;

  /**
   * Looked up as a TextView, so a view of another class under img_position makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView imgPosition;

  private ItemLiveVoiceGiftBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull ImageView bg, @NonNull TextView imgPosition) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bg = bg;
    this.imgPosition = imgPosition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveVoiceGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVoiceGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only through addView, while a non-null
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_live_voice_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveVoiceGiftBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error path with its id.
    int id;
    // Checks run in the order avatar, bg, img_position. With bg missing, the message names bg
    // without img_position ever being checked.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.img_position;
      TextView imgPosition = ViewBindings.findChildViewById(rootView, id);
      if (imgPosition == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new ItemLiveVoiceGiftBinding((FrameLayout) rootView, avatar, bg, imgPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
