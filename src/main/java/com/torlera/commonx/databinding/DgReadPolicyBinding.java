/*
 * Wraps the dg_read_policy layout, exposing its LinearLayout root and its agree button. inflate
 * builds the tree and passes it to bind, which finds the single required child by id and throws
 * NullPointerException with that id's resource name if it is absent.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

/**
 * @implNote 阅读协议弹窗
 */
public final class DgReadPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * @implNote 确定按钮
   */
  @NonNull
  public final Button agreeBtn;

  private DgReadPolicyBinding(@NonNull LinearLayout rootView, @NonNull Button agreeBtn) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgReadPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgReadPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is inflated against parent for layout params but not attached; the explicit addView
    // happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.dg_read_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgReadPolicyBinding bind(@NonNull View rootView) {
    // Keep the id being looked up so a missing view can be reported by name.
    int id;
    // With only one lookup, a break here always reports agree_btn as the missing view.
    missingId: {
      id = R.id.agree_btn;
      Button agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout root has another
      // type.
      return new DgReadPolicyBinding((LinearLayout) rootView, agreeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
