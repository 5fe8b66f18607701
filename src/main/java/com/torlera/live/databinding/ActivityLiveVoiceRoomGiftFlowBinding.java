/*
 * Binds the activity_live_voice_room_gift_flow layout, whose root is a LinearLayout, and keeps
 * direct references to its twenty required child views. inflate builds the tree and forwards it to
 * bind. bind resolves each ID in a fixed order and stops at the first one missing. On success,
 * every public field refers to a view inside the tree that getRoot returns. On failure, no
 * instance is created and a NullPointerException names the missing ID. The class keeps no state
 * beyond these final references.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torlera.live.R;

public final class ActivityLiveVoiceRoomGiftFlowBinding implements ViewBinding {
  /**
   * This is the tree root passed to bind. All the public fields point to views below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnQuery;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final LinearLayout tabReceiveGroup;

  /**
   * Typed only as View, so the layout can use any view class for this ID and the assignment in
   * bind cannot fail on the cast.
   */
  @NonNull
  public final View tabReceiveIndicator;

  @NonNull
  public final LinearLayout tabSendGroup;

  /**
   * Also typed as a plain View, which gives it the same freedom as the receive-tab indicator.
   */
  @NonNull
  public final View tabSendIndicator;

  @NonNull
  public final TextView tvColUser;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvHostIncome;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReceiveGift;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalLabel;

  /**
   * Private, so every instance comes from bind after all twenty lookups have succeeded.
   */
  private ActivityLiveVoiceRoomGiftFlowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnQuery, @NonNull ImageView closeBtn, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlHead,
      @NonNull LinearLayout tabReceiveGroup, @NonNull View tabReceiveIndicator,
      @NonNull LinearLayout tabSendGroup, @NonNull View tabSendIndicator,
      @NonNull TextView tvColUser, @NonNull TextView tvEndTime, @NonNull TextView tvHostIncome,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvReceiveGift,
      @NonNull TextView tvRoomName, @NonNull TextView tvSendGift, @NonNull TextView tvStartTime,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalLabel) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.closeBtn = closeBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlHead = rlHead;
    this.tabReceiveGroup = tabReceiveGroup;
    this.tabReceiveIndicator = tabReceiveIndicator;
    this.tabSendGroup = tabSendGroup;
    this.tabSendIndicator = tabSendIndicator;
    this.tvColUser = tvColUser;
    this.tvEndTime = tvEndTime;
    this.tvHostIncome = tvHostIncome;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvReceiveGift = tvReceiveGift;
    this.tvRoomName = tvRoomName;
    this.tvSendGift = tvSendGift;
    this.tvStartTime = tvStartTime;
    this.tvTotal = tvTotal;
    this.tvTotalLabel = tvTotalLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveVoiceRoomGiftFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no LayoutParams from its XML until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveVoiceRoomGiftFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is passed
    // only so the inflater can build fitting LayoutParams.
    View root = inflater.inflate(R.layout.activity_live_voice_room_gift_flow, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException, so a parent
    // is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveVoiceRoomGiftFlowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block by break skips the constructor and goes straight to the error
    // path. id still holds the ID that failed.
    missingId: {
      id = R.id.btn_query;
      TextView btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // The ID must match the layout's name exactly, camel case included. A renamed layout ID
      // stops this line from compiling.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The view found for refresh_layout must be an instance of SmartRefreshLayout, or this
      // assignment throws ClassCastException before the null check runs.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tab_receive_group;
      LinearLayout tabReceiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabReceiveGroup == null) {
        break missingId;
      }

      id = R.id.tab_receive_indicator;
      // Views that share an ID under different children resolve to the first child subtree that
      // contains a match.
      View tabReceiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabReceiveIndicator == null) {
        break missingId;
      }

      id = R.id.tab_send_group;
      LinearLayout tabSendGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabSendGroup == null) {
        break missingId;
      }

      id = R.id.tab_send_indicator;
      View tabSendIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabSendIndicator == null) {
        break missingId;
      }

      id = R.id.tv_col_user;
      TextView tvColUser = ViewBindings.findChildViewById(rootView, id);
      if (tvColUser == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_host_income;
      TextView tvHostIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvHostIncome == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_receive_gift;
      TextView tvReceiveGift = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveGift == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_send_gift;
      TextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_label;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown
      // here after every lookup has already passed.
      return new ActivityLiveVoiceRoomGiftFlowBinding((LinearLayout) rootView, btnQuery, closeBtn,
          recyclerView, refreshLayout, rlHead, tabReceiveGroup, tabReceiveIndicator, tabSendGroup,
          tabSendIndicator, tvColUser, tvEndTime, tvHostIncome, tvName, tvPrice, tvReceiveGift,
          tvRoomName, tvSendGift, tvStartTime, tvTotal, tvTotalLabel);
    }
    // Example: if the first twelve lookups succeed but tv_host_income is missing, this resolves
    // R.id.tv_host_income to its package:id/tv_host_income name. The lookups from tv_name onward
    // are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
