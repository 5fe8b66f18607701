/*
 * Binds the item_queue_list layout, whose root is a LinearLayout, to two avatar views and three
 * text views. The inflate methods create the tree and call bind, which is also the entry point for
 * a view inflated elsewhere. bind checks each of the five ids in turn and throws naming the first
 * absent one. Otherwise it stores all of them in final fields for callers to read.
 */
package com.torlera.live.databinding;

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
import com.torlera.live.R;

public final class ItemQueueListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both avatar fields share the AvatarView type and differ only by the id they were found under:
   * avatar_target_user here, avatar_user below.
   */
  @NonNull
  public final AvatarView avatarTargetUser;

  @NonNull
  public final AvatarView avatarUser;

  /**
   * Declared as a TextView even though its id starts with btn, because that is the type this
   * binding looks up and casts to.
   */
  @NonNull
  public final TextView btnImmediateSing;

  @NonNull
  public final TextView tvTargetNickname;

  @NonNull
  public final TextView tvUserNickname;

  private ItemQueueListBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarTargetUser, @NonNull AvatarView avatarUser,
      @NonNull TextView btnImmediateSing, @NonNull TextView tvTargetNickname,
      @NonNull TextView tvUserNickname) {
    this.rootView = rootView;
    this.avatarTargetUser = avatarTargetUser;
    this.avatarUser = avatarUser;
    this.btnImmediateSing = btnImmediateSing;
    this.tvTargetNickname = tvTargetNickname;
    this.tvUserNickname = tvUserNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQueueListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQueueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_queue_list, parent, false);
    // Adding only when attachToParent is true keeps the root detached otherwise. With true and a
    // null parent, this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQueueListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookup order is avatar_target_user, avatar_user, btn_immediate_sing, tv_target_nickname,
    // tv_user_nickname. The first null breaks out and sets which id the exception names, so a
    // layout missing several of them reports only the earliest in this order.
    missingId: {
      id = R.id.avatar_target_user;
      AvatarView avatarTargetUser = ViewBindings.findChildViewById(rootView, id);
      if (avatarTargetUser == null) {
        break missingId;
      }

      id = R.id.avatar_user;
      AvatarView avatarUser = ViewBindings.findChildViewById(rootView, id);
      if (avatarUser == null) {
        break missingId;
      }

      id = R.id.btn_immediate_sing;
      TextView btnImmediateSing = ViewBindings.findChildViewById(rootView, id);
      if (btnImmediateSing == null) {
        break missingId;
      }

      id = R.id.tv_target_nickname;
      TextView tvTargetNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      // Reached only when all five children are non-null, which is what makes the @NonNull promise
      // on every field hold.
      return new ItemQueueListBinding((LinearLayout) rootView, avatarTargetUser, avatarUser,
          btnImmediateSing, tvTargetNickname, tvUserNickname);
    }
    // The numeric id left by the break is mapped to its resource name before throwing, so a
    // missing view shows up by name in the crash message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
