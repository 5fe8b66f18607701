/*
 * View binding for activity_active_detail: a LinearLayout root holding an InterceptFrameLayout, an
 * input container, a plain View used as the input cover, and a CommonRefreshView. inflate
 * optionally attaches the new tree and calls bind, which looks up the four children in order and
 * either wraps them or throws NullPointerException naming the first one missing.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.common.custom.InterceptFrameLayout;
import com.torlera.main.R;

public final class ActivityActiveDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InterceptFrameLayout groupIntercept;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final View inputCover;

  @NonNull
  public final CommonRefreshView refreshView;

  /**
   * Arguments are positional, so this order must stay in step with the constructor call at the end
   * of bind.
   */
  private ActivityActiveDetailBinding(@NonNull LinearLayout rootView,
      @NonNull InterceptFrameLayout groupIntercept, @NonNull FrameLayout inputContainer,
      @NonNull View inputCover, @NonNull CommonRefreshView refreshView) {
    this.rootView = rootView;
    this.groupIntercept = groupIntercept;
    this.inputContainer = inputContainer;
    this.inputCover = inputCover;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only supplies layout params, and addView
    // below does the attaching when requested.
    View root = inflater.inflate(R.layout.activity_active_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActiveDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.group_intercept;
      InterceptFrameLayout groupIntercept = ViewBindings.findChildViewById(rootView, id);
      if (groupIntercept == null) {
        break missingId;
      }

      id = R.id.input_container;
      FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.input_cover;
      // Typed as plain View, so any view class with id input_cover passes; no cast can fail for
      // this lookup.
      View inputCover = ViewBindings.findChildViewById(rootView, id);
      if (inputCover == null) {
        break missingId;
      }

      id = R.id.refreshView;
      CommonRefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a layout whose root is another type throws
      // ClassCastException even after all lookups succeed.
      return new ActivityActiveDetailBinding((LinearLayout) rootView, groupIntercept, inputContainer,
          inputCover, refreshView);
    }
    // id is the last one assigned, the lookup that broke out, e.g. R.id.refreshView if only the
    // refresh view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
