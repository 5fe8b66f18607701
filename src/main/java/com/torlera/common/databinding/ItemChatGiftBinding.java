/*
 * Connects the item_chat_gift layout to seven typed children, including a custom MyRadioButton.
 * inflate produces the tree and gives its root to bind. bind looks up each child by id in a fixed
 * order, throws on the first absent one, and otherwise wraps the LinearLayout root and the
 * children in a binding of final fields.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;
import com.torlera.common.custom.MyRadioButton;

public final class ItemChatGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView mark1;

  @NonNull
  public final ImageView mark2;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final MyRadioButton radioButton;

  @NonNull
  public final TextView tvCount;

  /**
   * icon, mark1 and mark2 are all ImageView, and name, price and tvCount are all TextView, so a
   * swapped argument here or in bind compiles but binds the wrong view.
   */
  private ItemChatGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView mark1, @NonNull ImageView mark2, @NonNull TextView name,
      @NonNull TextView price, @NonNull MyRadioButton radioButton, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.icon = icon;
    this.mark1 = mark1;
    this.mark2 = mark2;
    this.name = name;
    this.price = price;
    this.radioButton = radioButton;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed with attachToParent false only supplies layout params; with attachToParent
    // true the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_chat_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The lookup refers to R.id.mark_1 while the field is mark1, so renaming that id in the
      // layout breaks compilation here.
      id = R.id.mark_1;
      ImageView mark1 = ViewBindings.findChildViewById(rootView, id);
      if (mark1 == null) {
        break missingId;
      }

      id = R.id.mark_2;
      ImageView mark2 = ViewBindings.findChildViewById(rootView, id);
      if (mark2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.radioButton;
      // A view of another class under radioButton compiles but throws ClassCastException at this
      // assignment rather than breaking out.
      MyRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new ItemChatGiftBinding((LinearLayout) rootView, icon, mark1, mark2, name, price,
          radioButton, tvCount);
    }
    // id is the last one searched, which is the first missing view; for instance, with price and
    // tvCount absent the message names price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
