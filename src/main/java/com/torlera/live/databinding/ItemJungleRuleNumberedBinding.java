/*
 * Wraps the item_jungle_rule_numbered layout, a LinearLayout root with two text views and a
 * divider, so callers reach those children as fields instead of repeating lookups. Both inflate
 * overloads inflate the layout and pass the root to bind, which finds each child by id in a fixed
 * order and builds the instance. bind can also be called on a view that is already inflated. If
 * any child is absent, bind throws a NullPointerException whose message names the first id that
 * was not found.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

/**
 @noinspection ALL*/
public final class ItemJungleRuleNumberedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvContent;

  public final TextView tvNumber;

  public final View vDivider;

  private ItemJungleRuleNumberedBinding(LinearLayout rootView, TextView tvContent,
      TextView tvNumber, View vDivider) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvNumber = tvNumber;
    this.vDivider = vDivider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemJungleRuleNumberedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemJungleRuleNumberedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is never attached by the inflater itself, but the parent still supplies layout
    // params; attaching is done by hand below, so passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_jungle_rule_numbered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemJungleRuleNumberedBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the one that failed;
    // for example, if tvNumber is missing, the message names tvNumber even though tvContent was
    // found.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemJungleRuleNumberedBinding((LinearLayout) rootView, tvContent, tvNumber,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
