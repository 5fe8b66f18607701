/*
 * View binding for one friends-room list item. inflate builds the layout, and bind looks up the
 * avatar, the follow/enter text, the description and the user name by id. If any is absent, bind
 * throws NullPointerException naming the first missing id.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlera.common.views.AvatarView;
import com.torlera.main.R;

/**
 * View binding for item_friends_room.
 */
public final class ItemFriendsRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView followEnterText;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView userName;

  private ItemFriendsRoomBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar, @NonNull TextView followEnterText, @NonNull TextView itemDesc, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.followEnterText = followEnterText;
    this.itemDesc = itemDesc;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendsRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendsRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so the parent's layout params apply. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_friends_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendsRoomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ids are checked in the order avatar, follow_enter_text, item_desc, user_name. id holds
    // the last one tried, so the message names the first missing view.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.follow_enter_text;
      TextView followEnterText = ViewBindings.findChildViewById(rootView, id);
      if (followEnterText == null) {
        break missingId;
      }

      id = R.id.item_desc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemFriendsRoomBinding((LinearLayout) rootView, avatar, followEnterText, itemDesc, userName);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
