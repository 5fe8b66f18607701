/*
 * Binds the item_order_msg layout: a RelativeLayout root holding a RoundedImageView avatar, a
 * BubbleLayout btnBubble and the two TextViews text and time. Calls go from either inflate
 * overload into bind, which resolves the four children in a fixed order and fails on the first one
 * that is absent. Callers then fill the public fields directly; the binding keeps no other state.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.R;
import com.torlera.common.custom.BubbleLayout;

public final class ItemOrderMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final BubbleLayout btnBubble;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  private ItemOrderMsgBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull BubbleLayout btnBubble, @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnBubble = btnBubble;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderMsgBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.avatar;
      // findChildViewById is generic, so the cast to RoundedImageView happens at this assignment.
      // A view of another class under this id would throw ClassCastException rather than be
      // reported as missing.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.btn_bubble;
      BubbleLayout btnBubble = ViewBindings.findChildViewById(rootView, id);
      if (btnBubble == null) {
        break missingId;
      }
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      // The cast assumes the layout root is a RelativeLayout.
      return new ItemOrderMsgBinding((RelativeLayout) rootView, avatar, btnBubble, text, time);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
