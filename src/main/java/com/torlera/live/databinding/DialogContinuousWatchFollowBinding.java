/*
 * Binds the dialog_continuous_watch_follow layout: a FrameLayout root holding an avatar image and
 * two text views, which bind finds by id. Every inflate path ends in bind, so a binding that is
 * returned holds all three children. The first child that is absent raises NullPointerException
 * naming its id.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;

/**
 * 连续观看后的关注对话框
 *
 */
public final class DialogContinuousWatchFollowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFollow;

  private DialogContinuousWatchFollowBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView tvCancel, @NonNull TextView tvFollow) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvCancel = tvCancel;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContinuousWatchFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: there is no parent for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContinuousWatchFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached later, and only on
    // request.
    View root = inflater.inflate(R.layout.dialog_continuous_watch_follow, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent throws NullPointerException at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContinuousWatchFollowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      // The result is assigned as a RoundedImageView, so a view with this id but of another type
      // fails the implicit cast with ClassCastException rather than being reported as missing.
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout for this cast to succeed.
      return new DialogContinuousWatchFollowBinding((FrameLayout) rootView, avatar, tvCancel,
          tvFollow);
    }
    // If avatar is present but tv_cancel and tv_follow are both missing, lookup stops at
    // tv_cancel, so id names tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
