/*
 * Binds item_beauty, whose LinearLayout root holds two TextViews and two ImageViews. inflate
 * creates the views, and bind resolves the four children by ID, returning a binding only when
 * every one is found. After construction, every access is a plain field read, so no further
 * lookups happen for the life of the binding.
 */
package com.torlera.trtc.databinding;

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

import com.torlera.trtc.R;

public final class ItemBeautyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rate;

  @NonNull
  public final ImageView type2Icon;

  @NonNull
  public final ImageView type2IconBorder;

  @NonNull
  public final TextView type2Name;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private ItemBeautyBinding(@NonNull LinearLayout rootView, @NonNull TextView rate,
      @NonNull ImageView type2Icon, @NonNull ImageView type2IconBorder,
      @NonNull TextView type2Name) {
    this.rootView = rootView;
    this.rate = rate;
    this.type2Icon = type2Icon;
    this.type2IconBorder = type2IconBorder;
    this.type2Name = type2Name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      // rate is checked first, so if rate and type2_icon are both missing, the message names rate.
      id = R.id.type2_icon;
      ImageView type2Icon = ViewBindings.findChildViewById(rootView, id);
      if (type2Icon == null) {
        break missingId;
      }

      id = R.id.type2_icon_border;
      ImageView type2IconBorder = ViewBindings.findChildViewById(rootView, id);
      if (type2IconBorder == null) {
        break missingId;
      }

      id = R.id.type2_name;
      TextView type2Name = ViewBindings.findChildViewById(rootView, id);
      if (type2Name == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root of the inflated or supplied view is not a
      // LinearLayout.
      return new ItemBeautyBinding((LinearLayout) rootView, rate, type2Icon, type2IconBorder,
          type2Name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
