/*
 * Binds the views of the item_luck_pan_record_2 layout to typed final fields. The inflate
 * overloads read the layout and pass its root to bind. bind finds each required child by id in a
 * fixed order and builds the binding only when it finds every one; otherwise it throws with the
 * name of the first id that was missing.
 */
package com.torlera.live.databinding;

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

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

public final class ItemLuckPanRecord2Binding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvGiftName;

  /**
   * Private, so every instance comes from bind after all of its lookups have succeeded.
   */
  private ItemLuckPanRecord2Binding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull TextView count, @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView num,
      @NonNull TextView time, @NonNull TextView tvGiftName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.count = count;
    this.icon = icon;
    this.name = name;
    this.num = num;
    this.time = time;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckPanRecord2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckPanRecord2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but does not attach, so layout params come from parent while the
    // returned view is still the item root that bind expects.
    View root = inflater.inflate(R.layout.item_luck_pan_record_2, parent, false);
    // Attaching is done by hand here, so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckPanRecord2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run avatar, count, icon, name, num, time, tvGiftName. If icon and time are both
      // missing, the block is left at icon, so only icon is named.
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ItemLuckPanRecord2Binding((LinearLayout) rootView, avatar, count, icon, name, num,
          time, tvGiftName);
    }
    // Converts the int id held at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
