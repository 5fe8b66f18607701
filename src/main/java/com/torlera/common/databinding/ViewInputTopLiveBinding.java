/*
 * Wraps the view_input_top_live layout: a LinearLayout root with three ImageView children, an
 * EditText and an InterceptFrameLayout, all required. inflate hands the new tree to bind, which
 * fetches the five children by id in declaration order. It passes them with the cast root to the
 * private constructor, or throws if any is absent.
 */
package com.torlera.common.databinding;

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

import com.torlera.common.R;
import com.torlera.common.custom.InterceptFrameLayout;

public final class ViewInputTopLiveBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFace;

  @NonNull
  public final ImageView btnRedPack;

  @NonNull
  public final ImageView btnTransfer;

  @NonNull
  public final EditText edit;

  @NonNull
  public final InterceptFrameLayout editWrap;

  private ViewInputTopLiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFace,
      @NonNull ImageView btnRedPack, @NonNull ImageView btnTransfer, @NonNull EditText edit,
      @NonNull InterceptFrameLayout editWrap) {
    this.rootView = rootView;
    this.btnFace = btnFace;
    this.btnRedPack = btnRedPack;
    this.btnTransfer = btnTransfer;
    this.edit = edit;
    this.editWrap = editWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputTopLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputTopLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; it is applied afterwards by addView, so a
    // true value with a null parent fails there.
    View root = inflater.inflate(R.layout.view_input_top_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputTopLiveBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of missingId skips the return, leaving id set to the failed lookup. For
    // example, a layout lacking only edit_wrap passes four checks and then reports edit_wrap.
    missingId: {
      id = R.id.btn_face;
      ImageView btnFace = ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btn_red_pack;
      ImageView btnRedPack = ViewBindings.findChildViewById(rootView, id);
      if (btnRedPack == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      ImageView btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_wrap;
      InterceptFrameLayout editWrap = ViewBindings.findChildViewById(rootView, id);
      if (editWrap == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ViewInputTopLiveBinding((LinearLayout) rootView, btnFace, btnRedPack, btnTransfer,
          edit, editWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
