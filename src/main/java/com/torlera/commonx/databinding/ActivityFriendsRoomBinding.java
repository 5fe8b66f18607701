/*
 * Gives typed access to the views of the activity_friends_room layout: the LinearLayout root, the
 * included title bar wrapped in its own ViewTitleTransparentBinding, and a CommonRefreshView list.
 * Both inflate overloads end in bind, which can also be called on a view inflated elsewhere; bind
 * looks up each required child by id and throws if any is absent.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.common.databinding.ViewTitleTransparentBinding;
import com.torlera.commonx.R;

public final class ActivityFriendsRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewTitleTransparentBinding title;

  @NonNull
  public final CommonRefreshView userList;

  private ActivityFriendsRoomBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTitleTransparentBinding title, @NonNull CommonRefreshView userList) {
    this.rootView = rootView;
    this.title = title;
    this.userList = userList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the returned view is the layout's own root,
    // which bind needs; attaching is then done by hand, and a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_friends_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsRoomBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, so the
    // exception below names that view.
    missingId: {
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      ViewTitleTransparentBinding binding_title = ViewTitleTransparentBinding.bind(title);

      id = R.id.user_list;
      CommonRefreshView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityFriendsRoomBinding((LinearLayout) rootView, binding_title, userList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
