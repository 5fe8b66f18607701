/*
 * Binds the view_gift_danmu layout, whose root is a MyRelativeLayout1 holding a rounded avatar
 * image and two text views, content and name. bind requires all three children, checks them in the
 * order avatar, content, name, and throws naming the first one it cannot find.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.MyRelativeLayout1;
import com.torlera.live.R;

public final class ViewGiftDanmuBinding implements ViewBinding {
  /**
   * Declared with its own layout type, so getRoot returns a MyRelativeLayout1 and callers need no
   * cast.
   */
  @NonNull
  private final MyRelativeLayout1 rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  private ViewGiftDanmuBinding(@NonNull MyRelativeLayout1 rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView content, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.name = name;
  }

  @Override
  @NonNull
  public MyRelativeLayout1 getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_gift_danmu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftDanmuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a MyRelativeLayout1 or this cast throws ClassCastException; all three
      // children are non-null by this point.
      return new ViewGiftDanmuBinding((MyRelativeLayout1) rootView, avatar, content, name);
    }
    // Reached only via a break, with id still naming the failed lookup; a missing content view,
    // for example, gives a message ending in id/content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
