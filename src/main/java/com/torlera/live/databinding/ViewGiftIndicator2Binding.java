/*
 * Wraps the view inflated from the view_gift_indicator_2 layout, whose root must be a RadioButton
 * with no child fields. inflate() builds the view and hands it to bind(), which casts it and
 * stores it for getRoot().
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

public final class ViewGiftIndicator2Binding implements ViewBinding {
  private final RadioButton rootView;

  private ViewGiftIndicator2Binding(RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  public RadioButton getRoot() {
    return rootView;
  }

  public static ViewGiftIndicator2Binding inflate(LayoutInflater inflater) {
    // With no parent, the inflated RadioButton gets no layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  public static ViewGiftIndicator2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching; the view is added below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_gift_indicator_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewGiftIndicator2Binding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a RadioButton.
    return new ViewGiftIndicator2Binding((RadioButton) rootView);
  }
}
