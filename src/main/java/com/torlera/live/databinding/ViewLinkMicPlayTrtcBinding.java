/*
 * Binds the two image buttons of the view_link_mic_play_trtc layout under a LinearLayout root.
 * inflate creates the layout and delegates to bind. bind looks up both children by id, in a fixed
 * order, before constructing the binding. A missing child ends in an exception that names the
 * missing id.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ViewLinkMicPlayTrtcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCloseLinkMic;

  @NonNull
  public final ImageView btnMicControl;

  private ViewLinkMicPlayTrtcBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCloseLinkMic, @NonNull ImageView btnMicControl) {
    this.rootView = rootView;
    this.btnCloseLinkMic = btnCloseLinkMic;
    this.btnMicControl = btnMicControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLinkMicPlayTrtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLinkMicPlayTrtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is what reaches bind. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_link_mic_play_trtc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLinkMicPlayTrtcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If btn_close_link_mic is missing, the lookup for btn_mic_control never runs, and the error
    // names btn_close_link_mic.
    missingId: {
      id = R.id.btn_close_link_mic;
      ImageView btnCloseLinkMic = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseLinkMic == null) {
        break missingId;
      }

      id = R.id.btn_mic_control;
      ImageView btnMicControl = ViewBindings.findChildViewById(rootView, id);
      if (btnMicControl == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewLinkMicPlayTrtcBinding((LinearLayout) rootView, btnCloseLinkMic,
          btnMicControl);
    }
    // id still holds the failed lookup's id, which is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
