/*
 * Binds the item_live_video_link_mic layout, whose MyFrameLayout2 root holds five required
 * children including a GifImageView. inflate produces the tree and passes it to bind. bind
 * resolves the children in field order and either throws on the first absent id or builds a holder
 * whose getRoot returns the root.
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

import com.torlera.common.custom.MyFrameLayout2;
import com.torlera.live.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemLiveVideoLinkMicBinding implements ViewBinding {
  @NonNull
  private final MyFrameLayout2 rootView;

  @NonNull
  public final TextView emptyMicText;

  /**
   * Typed as GifImageView from the pl.droidsonroids.gif library rather than a plain ImageView, so
   * callers can use its GIF-specific methods directly.
   */
  @NonNull
  public final GifImageView face;

  @NonNull
  public final ImageView imgMute;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout viewEmpty;

  private ItemLiveVideoLinkMicBinding(@NonNull MyFrameLayout2 rootView,
      @NonNull TextView emptyMicText, @NonNull GifImageView face, @NonNull ImageView imgMute,
      @NonNull TextView name, @NonNull LinearLayout viewEmpty) {
    this.rootView = rootView;
    this.emptyMicText = emptyMicText;
    this.face = face;
    this.imgMute = imgMute;
    this.name = name;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public MyFrameLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveVideoLinkMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVideoLinkMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent, if any, is only used to create layout parameters.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_live_video_link_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveVideoLinkMicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup so the exception below names the first absent view; with both
    // face and view_empty missing, face is reported.
    missingId: {
      id = R.id.empty_mic_text;
      TextView emptyMicText = ViewBindings.findChildViewById(rootView, id);
      if (emptyMicText == null) {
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.view_empty;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a MyFrameLayout2.
      return new ItemLiveVideoLinkMicBinding((MyFrameLayout2) rootView, emptyMicText, face, imgMute,
          name, viewEmpty);
    }
    // getResourceName yields the full package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
