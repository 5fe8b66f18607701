/*
 * Wraps the view_impress_item_3 layout, a lone MyTextView root with no children bound. inflate()
 * produces the view and passes it to bind(), which rejects null, casts it and holds it for
 * getRoot().
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;
import com.torlera.live.custom.MyTextView;

public final class ViewImpressItem3Binding implements ViewBinding {
  @NonNull
  private final MyTextView rootView;

  private ViewImpressItem3Binding(@NonNull MyTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImpressItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImpressItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false for attaching gives the root parent's layout params; adding
    // it to parent is a separate step that needs parent non-null.
    View root = inflater.inflate(R.layout.view_impress_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImpressItem3Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the layout root is a MyTextView.
    return new ViewImpressItem3Binding((MyTextView) rootView);
  }
}
