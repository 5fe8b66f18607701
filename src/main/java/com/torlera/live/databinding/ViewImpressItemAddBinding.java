/*
 * Wraps the view_impress_item_add layout, whose root is a plain TextView and which binds no
 * children. inflate() creates the view and hands it to bind(), which null-checks it, casts it and
 * stores it as the getRoot() result.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

public final class ViewImpressItemAddBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewImpressItemAddBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImpressItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImpressItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only shapes the layout params; the view is added to it after inflation
    // when attachToParent is true, which needs parent non-null.
    View root = inflater.inflate(R.layout.view_impress_item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImpressItemAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast accepts any TextView subclass and throws ClassCastException for other view types.
    return new ViewImpressItemAddBinding((TextView) rootView);
  }
}
