/*
 * Wraps the view_gift_indicator layout, a single RadioButton root with nothing else bound.
 * inflate() produces the view and bind() null-checks it, casts it and keeps it as the getRoot()
 * value.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

public final class ViewGiftIndicatorBinding implements ViewBinding {
  private final RadioButton rootView;

  private ViewGiftIndicatorBinding(RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  public RadioButton getRoot() {
    return rootView;
  }

  public static ViewGiftIndicatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewGiftIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; the view joins parent afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_gift_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewGiftIndicatorBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is some other view type.
    return new ViewGiftIndicatorBinding((RadioButton) rootView);
  }
}
