/*
 * Holds typed references to the view_follow_steps layout: an AvatarView and a friend-count text
 * inside a RelativeLayout root. inflate inflates the layout and passes the root to bind, and bind
 * can also wrap a view that is already inflated. bind finds both children, failing with a
 * NullPointerException that names the first one absent. Since the constructor is private, every
 * instance has both references set.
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

import com.torlera.common.R;
import com.torlera.common.views.AvatarView;

public final class ViewFollowStepsBinding implements ViewBinding {
  /**
   * Layout root; unlike most of these bindings it is a RelativeLayout, and bind casts to that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView friendsNum;

  private ViewFollowStepsBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatar,
      @NonNull TextView friendsNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.friendsNum = friendsNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFollowStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFollowStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it; the explicit addView below does the attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.view_follow_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFollowStepsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // avatar is looked up first, then friends_num; id tracks the current lookup, so with an avatar
    // present but no friends_num the message names friends_num.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.friends_num;
      TextView friendsNum = ViewBindings.findChildViewById(rootView, id);
      if (friendsNum == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws a ClassCastException if the root has any other type.
      return new ViewFollowStepsBinding((RelativeLayout) rootView, avatar, friendsNum);
    }
    // Resource names are resolved only on this failure path; a successful bind never reaches it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
