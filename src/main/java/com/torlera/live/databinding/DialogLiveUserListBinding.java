/*
 * Binds the dialog_live_user_list layout, a LinearLayout root holding an ImageView with id
 * btn_close and a CommonRefreshView, and exposes both children as final fields. inflate builds the
 * view tree and delegates to bind. bind finds both children or throws with the resource name of
 * the first one missing.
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

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.live.R;

public final class DialogLiveUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * bind only checks that a view with id refreshView exists and can be assigned to
   * CommonRefreshView; it configures nothing on it.
   */
  @NonNull
  public final CommonRefreshView refreshView;

  private DialogLiveUserListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull CommonRefreshView refreshView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveUserListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // This id is camel case, unlike btn_close, so the R.id reference must match the layout's
      // spelling exactly.
      id = R.id.refreshView;
      CommonRefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which is what allows the fields to be
      // marked @NonNull.
      return new DialogLiveUserListBinding((LinearLayout) rootView, btnClose, refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
