/*
 * Gives typed access to the views of the view_link_mic_pk layout, so callers can use them without
 * repeated lookups. Both inflate overloads build the layout and pass its root to bind. bind finds
 * eight child views by id, casts the root to RelativeLayout and builds the instance. If any child
 * is missing it throws instead of returning a partial binding. Every field is final and set once
 * in the private constructor, so one instance always refers to one inflated tree.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;
import com.torlera.live.custom.FrameImageView;
import com.torlera.live.custom.PkProgressBar;
import com.torlera.live.custom.ProgressTextView;

public final class ViewLinkMicPkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final FrameImageView frameImg;

  @NonNull
  public final TextView left;

  @NonNull
  public final ProgressTextView pkWaitProgress;

  @NonNull
  public final PkProgressBar progressbar;

  @NonNull
  public final ImageView result;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView time;

  private ViewLinkMicPkBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull FrameImageView frameImg, @NonNull TextView left,
      @NonNull ProgressTextView pkWaitProgress, @NonNull PkProgressBar progressbar,
      @NonNull ImageView result, @NonNull TextView right, @NonNull TextView time) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.frameImg = frameImg;
    this.left = left;
    this.pkWaitProgress = pkWaitProgress;
    this.progressbar = progressbar;
    this.result = result;
    this.right = right;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLinkMicPkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLinkMicPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it. A true value would make inflate return the parent rather than the
    // layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.view_link_mic_pk, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLinkMicPkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.frame_img;
      FrameImageView frameImg = ViewBindings.findChildViewById(rootView, id);
      if (frameImg == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.pk_wait_progress;
      ProgressTextView pkWaitProgress = ViewBindings.findChildViewById(rootView, id);
      if (pkWaitProgress == null) {
        break missingId;
      }

      id = R.id.progressbar;
      PkProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.result;
      ImageView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; a different root type makes this cast throw
      // ClassCastException.
      return new ViewLinkMicPkBinding((RelativeLayout) rootView, bottom, frameImg, left,
          pkWaitProgress, progressbar, result, right, time);
    }
    // Reached only through a break. The id is turned into its full resource name for the message,
    // and any views found before the failing lookup are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
