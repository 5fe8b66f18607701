/*
 * Binds the view_input_top_active layout, a LinearLayout root with a btn_face ImageView and an
 * edit EditText. The inflate methods create the tree and call bind, which resolves both children
 * by ID. bind fails with a NullPointerException naming the first one missing.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.main.R;

public final class ViewInputTopActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFace;

  @NonNull
  public final EditText edit;

  private ViewInputTopActiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFace,
      @NonNull EditText edit) {
    this.rootView = rootView;
    this.btnFace = btnFace;
    this.edit = edit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputTopActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attach, so the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputTopActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout params fit it; the addView below does the attaching,
    // so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.view_input_top_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputTopActiveBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the failed ID out; if btn_face is missing,
    // edit is never searched.
    missingId: {
      id = R.id.btn_face;
      ImageView btnFace = ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new ViewInputTopActiveBinding((LinearLayout) rootView, btnFace, edit);
    }
    // Reached only through a break; resolves the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
