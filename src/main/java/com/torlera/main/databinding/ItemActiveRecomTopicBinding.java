/*
 * Binds the item_active_recom_topic layout, whose root is itself the only bound view: a TextView
 * exposed both through getRoot and as name. bind does no child lookup and only casts the root.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.main.R;

public final class ItemActiveRecomTopicBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView name;

  private ItemActiveRecomTopicBinding(@NonNull TextView rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveRecomTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveRecomTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the TextView root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_active_recom_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveRecomTopicBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id search is made because the root view serves as name, so name and getRoot return the
    // same object; a root that is not a TextView throws ClassCastException.
    TextView name = (TextView) rootView;

    return new ItemActiveRecomTopicBinding((TextView) rootView, name);
  }
}
