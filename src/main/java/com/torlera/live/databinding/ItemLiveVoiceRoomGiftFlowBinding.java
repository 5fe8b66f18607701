/*
 * Wraps the item_live_voice_room_gift_flow layout: a LinearLayout root and seven required
 * TextViews, tvDate, tvDiamond, tvGift, tvGiftSub, tvMember, tvMemberId and tvTime. inflate builds
 * the view tree and passes its root to bind, and bind may also be given a view built elsewhere.
 * bind looks up all seven ids first and constructs the holder only at the end, so callers never
 * see a partly filled holder.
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

import com.torlera.live.R;

public final class ItemLiveVoiceRoomGiftFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the seven text fields is a TextView, and a view of another class under its id makes
   * the lookup in bind throw ClassCastException.
   */
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGiftSub;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMemberId;

  @NonNull
  public final TextView tvTime;

  private ItemLiveVoiceRoomGiftFlowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvDiamond, @NonNull TextView tvGift, @NonNull TextView tvGiftSub,
      @NonNull TextView tvMember, @NonNull TextView tvMemberId, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvDiamond = tvDiamond;
    this.tvGift = tvGift;
    this.tvGiftSub = tvGiftSub;
    this.tvMember = tvMember;
    this.tvMemberId = tvMemberId;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveVoiceRoomGiftFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Works the same as the three-argument form with no parent, so no layout params come from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVoiceRoomGiftFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. addView does it when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_live_voice_room_gift_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveVoiceRoomGiftFlowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error path with its id.
    int id;
    // Lookups run in the order tv_date, tv_diamond, tv_gift, tv_gift_sub, tv_member, tv_member_id,
    // tv_time. With tv_gift_sub and tv_time both absent, only tv_gift_sub is named.
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_sub;
      TextView tvGiftSub = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftSub == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_member_id;
      TextView tvMemberId = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberId == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemLiveVoiceRoomGiftFlowBinding((LinearLayout) rootView, tvDate, tvDiamond, tvGift,
          tvGiftSub, tvMember, tvMemberId, tvTime);
    }
    // The message carries the resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
