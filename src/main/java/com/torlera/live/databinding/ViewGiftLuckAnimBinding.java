/*
 * Binds the view_gift_luck_anim layout, a LinearLayout root holding a MyTextView2 child found by
 * the luck_gift_tip id. inflate() creates the tree and delegates to bind(), which looks up the
 * child and fails with the child's resource name if it is absent.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;
import com.torlera.live.custom.MyTextView2;

public final class ViewGiftLuckAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView2 luckGiftTip;

  /**
   * Same object as rootView: bind() casts the root itself rather than searching for a child.
   */
  @NonNull
  public final LinearLayout root;

  private ViewGiftLuckAnimBinding(@NonNull LinearLayout rootView, @NonNull MyTextView2 luckGiftTip,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.luckGiftTip = luckGiftTip;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftLuckAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftLuckAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachment happens only when requested; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_gift_luck_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftLuckAnimBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.luck_gift_tip;
      MyTextView2 luckGiftTip = ViewBindings.findChildViewById(rootView, id);
      if (luckGiftTip == null) {
        break missingId;
      }

      // The layout's own root is exposed as the root field, so this step needs no lookup and
      // cannot break out of the block.
      LinearLayout root = (LinearLayout) rootView;

      return new ViewGiftLuckAnimBinding((LinearLayout) rootView, luckGiftTip, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
