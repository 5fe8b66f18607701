/*
 * Binds item_live_chat_system, whose layout is only one TextView, so the root is the only view the
 * binding holds. Either inflate overload ends in bind, which rejects null and casts the view.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

/**
 @noinspection ALL*/
public final class ItemLiveChatSystemBinding implements ViewBinding {
  private final TextView rootView;

  private ItemLiveChatSystemBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemLiveChatSystemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLiveChatSystemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_chat_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLiveChatSystemBinding bind(View rootView) {
    // Without this check, (TextView) null would pass and the binding would hold a null root that
    // fails only later when used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other class throws ClassCastException, since no id lookup happens in this
    // binding.
    TextView view = (TextView) rootView;
    return new ItemLiveChatSystemBinding(view);
  }
}
