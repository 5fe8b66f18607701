/*
 * Binds a title layout whose FrameLayout root doubles as the fCheck field, with a single text
 * child looked up by ID. Both inflate overloads delegate to bind, which throws if that text child
 * is absent.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

public final class LayoutCommonTitleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fCheck;

  @NonNull
  public final TextView text;

  private LayoutCommonTitleViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fCheck,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.fCheck = fCheck;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTitleViewBinding bind(@NonNull View rootView) {
    // fCheck is the root itself rather than a looked-up child, so fCheck and getRoot() return the
    // same object; a root that is not a FrameLayout fails here with ClassCastException, before any
    // lookup.
    FrameLayout fCheck = (FrameLayout) rootView;

    int id;
    // Only the text child is searched for, and its absence yields a NullPointerException naming
    // the text ID.
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new LayoutCommonTitleViewBinding((FrameLayout) rootView, fCheck, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
