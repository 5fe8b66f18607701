/*
 * Binds the dialog_live_user_bottom_3 layout, rooted at a LinearLayout, to two child views.
 * inflate creates the tree and hands it to bind. bind returns a binding only when both IDs are
 * found and otherwise throws naming the missing one.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class DialogLiveUserBottom3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blackText;

  @NonNull
  public final FrameLayout btnHomePage;

  /**
   * Called only from bind, after both views passed their null checks.
   */
  private DialogLiveUserBottom3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView blackText, @NonNull FrameLayout btnHomePage) {
    this.rootView = rootView;
    this.blackText = blackText;
    this.btnHomePage = btnHomePage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveUserBottom3Binding inflate(@NonNull LayoutInflater inflater) {
    // The root ends up detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveUserBottom3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_user_bottom_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveUserBottom3Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // A null lookup breaks out with id still set, so the error can say which of the two views is
    // missing.
    missingId: {
      id = R.id.black_text;
      TextView blackText = ViewBindings.findChildViewById(rootView, id);
      if (blackText == null) {
        break missingId;
      }

      id = R.id.btn_home_page;
      FrameLayout btnHomePage = ViewBindings.findChildViewById(rootView, id);
      if (btnHomePage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogLiveUserBottom3Binding((LinearLayout) rootView, blackText, btnHomePage);
    }
    // Only runs after a break; if both views are absent, black_text is reported, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
