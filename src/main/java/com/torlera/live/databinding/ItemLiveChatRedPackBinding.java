/*
 * Binds item_live_chat_red_pack, a layout whose whole content is a single TextView, so the binding
 * exposes only that root. inflate inflates the layout, optionally attaches it, and calls bind,
 * which checks for null and casts the root.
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
public final class ItemLiveChatRedPackBinding implements ViewBinding {
  private final TextView rootView;

  private ItemLiveChatRedPackBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemLiveChatRedPackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLiveChatRedPackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_chat_red_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLiveChatRedPackBinding bind(View rootView) {
    // Casting null would succeed silently and produce a binding with a null root, so the explicit
    // check fails early with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // There are no child ids to resolve; a root that is not a TextView throws ClassCastException
    // here.
    TextView view = (TextView) rootView;
    return new ItemLiveChatRedPackBinding(view);
  }
}
