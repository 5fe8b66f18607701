/*
 * Binds the dialog_live_user_bottom_1 layout, whose root is a LinearLayout, to seven typed child
 * views. inflate produces the tree and delegates to bind. bind checks each ID in turn and either
 * throws for the first missing one or builds the binding. The private constructor is only called
 * from bind, so every field of a returned binding is non-null.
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

public final class DialogLiveUserBottom1Binding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blackText;

  @NonNull
  public final TextView btnAt;

  @NonNull
  public final FrameLayout btnFollow;

  @NonNull
  public final FrameLayout btnHomePage;

  @NonNull
  public final FrameLayout btnPriMsg;

  @NonNull
  public final ImageView followImg;

  @NonNull
  public final TextView followText;

  /**
   * Called only from bind once all seven views have been found.
   */
  private DialogLiveUserBottom1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView blackText, @NonNull TextView btnAt, @NonNull FrameLayout btnFollow,
      @NonNull FrameLayout btnHomePage, @NonNull FrameLayout btnPriMsg,
      @NonNull ImageView followImg, @NonNull TextView followText) {
    this.rootView = rootView;
    this.blackText = blackText;
    this.btnAt = btnAt;
    this.btnFollow = btnFollow;
    this.btnHomePage = btnHomePage;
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
  public static DialogLiveUserBottom1Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveUserBottom1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching waits for the flag check, and a
    // true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_live_user_bottom_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveUserBottom1Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // A failed lookup breaks out with id holding the failing ID, which the code after the block
    // turns into a message.
    missingId: {
      id = R.id.black_text;
      TextView blackText = ViewBindings.findChildViewById(rootView, id);
      if (blackText == null) {
        break missingId;
      }

      id = R.id.btn_at;
      TextView btnAt = ViewBindings.findChildViewById(rootView, id);
      if (btnAt == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      // The FrameLayout-typed local casts the found view, so a view with this ID of another class
      // throws ClassCastException instead of reporting it missing.
      FrameLayout btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_home_page;
      FrameLayout btnHomePage = ViewBindings.findChildViewById(rootView, id);
      if (btnHomePage == null) {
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

      // Only reached when all seven lookups succeed. The root must be a LinearLayout or this cast
      // throws.
      return new DialogLiveUserBottom1Binding((LinearLayout) rootView, blackText, btnAt, btnFollow,
          btnHomePage, btnPriMsg, followImg, followText);
    }
    // Runs only after a break; for example, if black_text is absent, the message names it, because
    // it is the first ID checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
