/*
 * Wraps the view_input layout: a LinearLayout root holding four required FrameLayout children,
 * exposed as public final fields. Both inflate overloads end in bind, which looks each child up by
 * id in a fixed order and builds the instance only when every lookup succeeds; otherwise it
 * throws, naming the first id not found.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class ViewInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout groupFace;

  @NonNull
  public final FrameLayout groupMore;

  @NonNull
  public final FrameLayout groupTop;

  @NonNull
  public final FrameLayout space;

  private ViewInputBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout groupFace,
      @NonNull FrameLayout groupMore, @NonNull FrameLayout groupTop, @NonNull FrameLayout space) {
    this.rootView = rootView;
    this.groupFace = groupFace;
    this.groupMore = groupMore;
    this.groupTop = groupTop;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is left to the explicit addView below, which throws NullPointerException if attachToParent
    // is true but parent is null.
    View root = inflater.inflate(R.layout.view_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing id. So if
    // group_face is found and group_more is not, the exception names group_more, and group_top and
    // space are never searched.
    missingId: {
      id = R.id.group_face;
      FrameLayout groupFace = ViewBindings.findChildViewById(rootView, id);
      if (groupFace == null) {
        break missingId;
      }

      id = R.id.group_more;
      FrameLayout groupMore = ViewBindings.findChildViewById(rootView, id);
      if (groupMore == null) {
        break missingId;
      }

      id = R.id.group_top;
      FrameLayout groupTop = ViewBindings.findChildViewById(rootView, id);
      if (groupTop == null) {
        break missingId;
      }

      id = R.id.space;
      FrameLayout space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout.
      return new ViewInputBinding((LinearLayout) rootView, groupFace, groupMore, groupTop, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
