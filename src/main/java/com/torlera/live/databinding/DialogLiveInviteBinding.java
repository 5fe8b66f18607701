/*
 * Binds dialog_live_invite: a LinearLayout root with a RecyclerView, a SmartRefreshLayout, a
 * TabButtonGroup and three TabButtons. inflate passes the new tree to bind, which resolves the six
 * children in field order and throws on the first id it cannot find. Otherwise it returns a
 * binding whose references never change.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torlera.common.custom.TabButton;
import com.torlera.common.custom.TabButtonGroup;
import com.torlera.live.R;

public final class DialogLiveInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabButton tabFriend;

  /**
   * tabGroup and the three TabButtons are each looked up by their own id; the binding records no
   * link between them, whatever nesting the layout has.
   */
  @NonNull
  public final TabButtonGroup tabGroup;

  @NonNull
  public final TabButton tabRecommend;

  @NonNull
  public final TabButton tabRoom;

  private DialogLiveInviteBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TabButton tabFriend, @NonNull TabButtonGroup tabGroup,
      @NonNull TabButton tabRecommend, @NonNull TabButton tabRoom) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tabFriend = tabFriend;
    this.tabGroup = tabGroup;
    this.tabRecommend = tabRecommend;
    this.tabRoom = tabRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only provides layout params; the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_live_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveInviteBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // findChildViewById returns null when no view under rootView has this id, which sends
      // control to the error path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // SmartRefreshLayout comes from a library; a child with this id of a different class fails
      // the assignment cast with ClassCastException instead of giving the missing-view message.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_friend;
      TabButton tabFriend = ViewBindings.findChildViewById(rootView, id);
      if (tabFriend == null) {
        break missingId;
      }

      id = R.id.tab_group;
      TabButtonGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.tab_recommend;
      TabButton tabRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tabRecommend == null) {
        break missingId;
      }

      id = R.id.tab_room;
      TabButton tabRoom = ViewBindings.findChildViewById(rootView, id);
      if (tabRoom == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a LinearLayout.
      return new DialogLiveInviteBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          tabFriend, tabGroup, tabRecommend, tabRoom);
    }
    // Example: if tab_friend and tab_room are both absent, the checks stop at tab_friend, so only
    // that id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
