/*
 * Binds the layout_image_roll_preview layout, a LinearLayout root holding a CardView named
 * addImageBtn and a RecyclerView named imageList. The inflate overloads create the tree and pass
 * it to bind. bind builds the binding only when both children are found, and otherwise throws
 * naming the first absent id.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class LayoutImageRollPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView addImageBtn;

  @NonNull
  public final RecyclerView imageList;

  private LayoutImageRollPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView addImageBtn, @NonNull RecyclerView imageList) {
    this.rootView = rootView;
    this.addImageBtn = addImageBtn;
    this.imageList = imageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageRollPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageRollPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false keeps the return value as the layout root,
    // which bind needs. addView then attaches it only on request.
    View root = inflater.inflate(R.layout.layout_image_roll_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageRollPreviewBinding bind(@NonNull View rootView) {
    // id keeps the first view id that was not found, for the error message.
    int id;
    missingId: {
      id = R.id.add_image_btn;
      // The CardView is looked up before the RecyclerView, so if both are absent the error names
      // add_image_btn.
      CardView addImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (addImageBtn == null) {
        break missingId;
      }

      id = R.id.image_list;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException after both
      // lookups succeed.
      return new LayoutImageRollPreviewBinding((LinearLayout) rootView, addImageBtn, imageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
