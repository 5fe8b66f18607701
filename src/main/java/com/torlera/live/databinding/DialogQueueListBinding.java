/*
 * Binds the dialog_queue_list layout, whose root is a LinearLayout, to ten typed child views,
 * among them two AvatarView instances and a RecyclerView. inflate creates the tree and passes its
 * root to bind, and bind can also wrap a tree built elsewhere. bind finds each child by id in
 * field order and calls the private constructor only when all are present, so no public field is
 * null on an instance. The first absent view ends binding with a NullPointerException naming its
 * resource.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

public final class DialogQueueListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * AvatarView comes from the com.torlera.common.views package; binding only locates it and does
   * not configure it.
   */
  @NonNull
  public final AvatarView avatarTargetUser;

  @NonNull
  public final AvatarView avatarUser;

  @NonNull
  public final TextView btnClearQueue;

  @NonNull
  public final TextView btnFinishSinging;

  @NonNull
  public final LinearLayout layoutCurrentSinging;

  /**
   * The list is bound without an adapter; callers attach one.
   */
  @NonNull
  public final RecyclerView recyclerWaitingList;

  @NonNull
  public final TextView tvNoCurrentSinging;

  @NonNull
  public final TextView tvNoWaiting;

  @NonNull
  public final TextView tvTargetNickname;

  @NonNull
  public final TextView tvUserNickname;

  /**
   * Private; only bind constructs instances, after checking every view.
   */
  private DialogQueueListBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarTargetUser, @NonNull AvatarView avatarUser,
      @NonNull TextView btnClearQueue, @NonNull TextView btnFinishSinging,
      @NonNull LinearLayout layoutCurrentSinging, @NonNull RecyclerView recyclerWaitingList,
      @NonNull TextView tvNoCurrentSinging, @NonNull TextView tvNoWaiting,
      @NonNull TextView tvTargetNickname, @NonNull TextView tvUserNickname) {
    this.rootView = rootView;
    this.avatarTargetUser = avatarTargetUser;
    this.avatarUser = avatarUser;
    this.btnClearQueue = btnClearQueue;
    this.btnFinishSinging = btnFinishSinging;
    this.layoutCurrentSinging = layoutCurrentSinging;
    this.recyclerWaitingList = recyclerWaitingList;
    this.tvNoCurrentSinging = tvNoCurrentSinging;
    this.tvNoWaiting = tvNoWaiting;
    this.tvTargetNickname = tvTargetNickname;
    this.tvUserNickname = tvUserNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, which is also the view every lookup in bind searched under.
    return rootView;
  }

  @NonNull
  public static DialogQueueListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachment off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. If attachToParent is true, parent must be non-null,
    // or addView throws after inflation has already run.
    View root = inflater.inflate(R.layout.dialog_queue_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view leaves the root inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogQueueListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first absent view,
    // e.g. avatar_user missing reports avatar_user even when later ids are missing too.
    missingId: {
      id = R.id.avatar_target_user;
      // Assigning to an AvatarView local casts the result, so a view with this id but another
      // class throws ClassCastException.
      AvatarView avatarTargetUser = ViewBindings.findChildViewById(rootView, id);
      if (avatarTargetUser == null) {
        break missingId;
      }

      id = R.id.avatar_user;
      AvatarView avatarUser = ViewBindings.findChildViewById(rootView, id);
      if (avatarUser == null) {
        break missingId;
      }

      id = R.id.btn_clear_queue;
      TextView btnClearQueue = ViewBindings.findChildViewById(rootView, id);
      if (btnClearQueue == null) {
        break missingId;
      }

      id = R.id.btn_finish_singing;
      TextView btnFinishSinging = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishSinging == null) {
        break missingId;
      }

      id = R.id.layout_current_singing;
      LinearLayout layoutCurrentSinging = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentSinging == null) {
        break missingId;
      }

      id = R.id.recycler_waiting_list;
      RecyclerView recyclerWaitingList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWaitingList == null) {
        break missingId;
      }

      id = R.id.tv_no_current_singing;
      TextView tvNoCurrentSinging = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCurrentSinging == null) {
        break missingId;
      }

      id = R.id.tv_no_waiting;
      TextView tvNoWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWaiting == null) {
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

      // The LinearLayout cast fails with ClassCastException when the root has another class.
      return new DialogQueueListBinding((LinearLayout) rootView, avatarTargetUser, avatarUser,
          btnClearQueue, btnFinishSinging, layoutCurrentSinging, recyclerWaitingList,
          tvNoCurrentSinging, tvNoWaiting, tvTargetNickname, tvUserNickname);
    }
    // Only a break leads here; getResourceName gives the package:type/name form of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
