/*
 * Holds a typed reference to the play button of the view_content_detail_play layout, whose root is
 * a FrameLayout. inflate creates the view tree and passes the root to bind, and bind may also be
 * called on an already inflated view. bind finds btn_play and throws if it is absent, so every
 * instance has the field set.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class ViewContentDetailPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPlay;

  private ViewContentDetailPlayBinding(@NonNull FrameLayout rootView, @NonNull TextView btnPlay) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentDetailPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentDetailPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params to the inflated root, but attaching is done by hand below;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.view_content_detail_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentDetailPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so on a break id is always btn_play and the error message names
    // it.
    missingId: {
      id = R.id.btn_play;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws a ClassCastException
      // here, after the child has been found.
      return new ViewContentDetailPlayBinding((FrameLayout) rootView, btnPlay);
    }
    // The readable resource name is fetched only when the child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
