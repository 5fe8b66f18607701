/*
 * Binds the dialog_live_user_bottom_2 layout, rooted at a LinearLayout, to five typed child views.
 * inflate builds the tree and passes its root to bind. bind checks the IDs in order, throws naming
 * the first one missing, and otherwise calls the private constructor. Every field of a returned
 * binding is therefore non-null.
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

public final class DialogLiveUserBottom2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAt;

  @NonNull
  public final FrameLayout btnFollow;

  @NonNull
  public final FrameLayout btnPriMsg;

  @NonNull
  public final ImageView followImg;

  @NonNull
  public final TextView followText;

  /**
   * Invoked only by bind after the five null checks, so it stores its arguments unchecked.
   */
  private DialogLiveUserBottom2Binding(@NonNull LinearLayout rootView, @NonNull TextView btnAt,
      @NonNull FrameLayout btnFollow, @NonNull FrameLayout btnPriMsg, @NonNull ImageView followImg,
      @NonNull TextView followText) {
    this.rootView = rootView;
    this.btnAt = btnAt;
    this.btnFollow = btnFollow;
    this.btnPriMsg = btnPriMsg;
    this.followImg = followImg;
    this.followText = followText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveUserBottom2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveUserBottom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off during inflation so bind receives the layout root, not the parent;
    // when the flag is true a non-null parent is needed for addView below.
    View root = inflater.inflate(R.layout.dialog_live_user_bottom_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveUserBottom2Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // Each null lookup breaks out with id set to that view's ID. Falling through to the return
    // means all five were found.
    missingId: {
      id = R.id.btn_at;
      TextView btnAt = ViewBindings.findChildViewById(rootView, id);
      if (btnAt == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      FrameLayout btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_pri_msg;
      FrameLayout btnPriMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnPriMsg == null) {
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

      // The root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException even though every child was found.
      return new DialogLiveUserBottom2Binding((LinearLayout) rootView, btnAt, btnFollow, btnPriMsg,
          followImg, followText);
    }
    // Reached only through a break; for example, with btn_at and follow_text both absent, only
    // btn_at is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
