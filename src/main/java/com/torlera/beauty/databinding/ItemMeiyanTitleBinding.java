/*
 * Wraps an inflated item_meiyan_title layout with a LinearLayout root and exposes a TextView and a
 * plain View found by id. The inflate overloads inflate the layout and call bind, which looks up
 * tv_title and then view_title_buttom and throws a NullPointerException naming the first one
 * absent.
 */
package com.torlera.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.beauty.R;

public final class ItemMeiyanTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTitleButtom;

  private ItemMeiyanTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull View viewTitleButtom) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.viewTitleButtom = viewTitleButtom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeiyanTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeiyanTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. Attaching is done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_meiyan_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeiyanTitleBinding bind(@NonNull View rootView) {
    int id;
    // On break, id still holds the failed lookup. With tv_title present and view_title_buttom
    // absent, getResourceName reports view_title_buttom.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title_buttom;
      View viewTitleButtom = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleButtom == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemMeiyanTitleBinding((LinearLayout) rootView, tvTitle, viewTitleButtom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
