/*
 * Gives typed, non-null access to the views of the activity_live_audience_multi_room layout.
 * inflate builds that layout and hands its root to bind. bind looks up each required descendant by
 * id in a fixed order, wraps the two PK containers in their own bindings, and only then calls the
 * private constructor. A returned instance therefore has every public field set, while a missing
 * view ends binding with a NullPointerException naming the first absent id.
 */
package com.torlera.livex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.MyViewPager;
import com.torlera.live.databinding.ViewPkAvatarListBinding;
import com.torlera.live.databinding.ViewPkBarBinding;
import com.torlera.livex.R;
import com.torlera.livex.view.LiveChatView;

public final class ActivityLiveAudienceMultiRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout auction1;

  @NonNull
  public final LinearLayout auction2;

  @NonNull
  public final FrameLayout bottomGroup;

  @NonNull
  public final FrameLayout controlGroup;

  @NonNull
  public final FrameLayout flLocal;

  @NonNull
  public final LiveChatView liveChatGroup;

  @NonNull
  public final FrameLayout liveViewGroup;

  /**
   * Holds the nested binding made from the pk_avatar_container view, not the view itself; reach
   * that view through its getRoot().
   */
  @NonNull
  public final ViewPkAvatarListBinding pkAvatarContainer;

  /**
   * Nested binding for pk_bar_container, built the same way as pkAvatarContainer.
   */
  @NonNull
  public final ViewPkBarBinding pkBarContainer;

  @NonNull
  public final LinearLayout pkUnifiedContainer;

  /**
   * Refers to the ViewStub found at bind time; after the stub inflates, Android removes it from
   * the hierarchy, and this field is not updated to the inflated view.
   */
  @NonNull
  public final ViewStub playerGroup;

  @NonNull
  public final RelativeLayout rlAuction;

  /**
   * Same object as getRoot(); bind takes it straight from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout rootLiveAudience;

  /**
   * Typed only as View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View topGroup;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Private, so bind is the only source of instances; arguments are stored unchecked because bind
   * has already rejected nulls.
   */
  private ActivityLiveAudienceMultiRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout auction1, @NonNull LinearLayout auction2,
      @NonNull FrameLayout bottomGroup, @NonNull FrameLayout controlGroup,
      @NonNull FrameLayout flLocal, @NonNull LiveChatView liveChatGroup,
      @NonNull FrameLayout liveViewGroup, @NonNull ViewPkAvatarListBinding pkAvatarContainer,
      @NonNull ViewPkBarBinding pkBarContainer, @NonNull LinearLayout pkUnifiedContainer,
      @NonNull ViewStub playerGroup, @NonNull RelativeLayout rlAuction,
      @NonNull ConstraintLayout rootLiveAudience, @NonNull View topGroup,
      @NonNull TextView tvContent, @NonNull TextView tvCurrentPrice, @NonNull TextView tvName,
      @NonNull TextView tvStartPrice, @NonNull TextView tvTime, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.auction1 = auction1;
    this.auction2 = auction2;
    this.bottomGroup = bottomGroup;
    this.controlGroup = controlGroup;
    this.flLocal = flLocal;
    this.liveChatGroup = liveChatGroup;
    this.liveViewGroup = liveViewGroup;
    this.pkAvatarContainer = pkAvatarContainer;
    this.pkBarContainer = pkBarContainer;
    this.pkUnifiedContainer = pkUnifiedContainer;
    this.playerGroup = playerGroup;
    this.rlAuction = rlAuction;
    this.rootLiveAudience = rootLiveAudience;
    this.topGroup = topGroup;
    this.tvContent = tvContent;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvName = tvName;
    this.tvStartPrice = tvStartPrice;
    this.tvTime = tvTime;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static ActivityLiveAudienceMultiRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveAudienceMultiRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params. Attaching by hand
    // afterwards keeps root pointing at the layout root, which inflate with attach true would
    // replace with the parent.
    View root = inflater.inflate(R.layout.activity_live_audience_multi_room, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout holding every listed id below it; the first failed
   * lookup decides the error.
   */
  @NonNull
  public static ActivityLiveAudienceMultiRoomBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's resource id.
    int id;
    // Example: if auction1 is found but auction2 is not, id still holds R.id.auction2 at the
    // break, the lookups from bottom_group onward never run, and the message names auction2.
    missingId: {
      id = R.id.auction1;
      LinearLayout auction1 = ViewBindings.findChildViewById(rootView, id);
      if (auction1 == null) {
        break missingId;
      }

      id = R.id.auction2;
      LinearLayout auction2 = ViewBindings.findChildViewById(rootView, id);
      if (auction2 == null) {
        break missingId;
      }

      id = R.id.bottom_group;
      FrameLayout bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.control_group;
      FrameLayout controlGroup = ViewBindings.findChildViewById(rootView, id);
      if (controlGroup == null) {
        break missingId;
      }

      id = R.id.fl_local;
      FrameLayout flLocal = ViewBindings.findChildViewById(rootView, id);
      if (flLocal == null) {
        break missingId;
      }

      id = R.id.live_chat_group;
      LiveChatView liveChatGroup = ViewBindings.findChildViewById(rootView, id);
      if (liveChatGroup == null) {
        break missingId;
      }

      id = R.id.live_view_group;
      FrameLayout liveViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (liveViewGroup == null) {
        break missingId;
      }

      id = R.id.pk_avatar_container;
      // Kept as a plain View because only the nested binding made from it is stored.
      View pkAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkAvatarContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it runs even when a later view is
      // missing and this bind still throws.
      ViewPkAvatarListBinding binding_pkAvatarContainer = ViewPkAvatarListBinding.bind(pkAvatarContainer);

      id = R.id.pk_bar_container;
      View pkBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkBarContainer == null) {
        break missingId;
      }
      ViewPkBarBinding binding_pkBarContainer = ViewPkBarBinding.bind(pkBarContainer);

      id = R.id.pk_unified_container;
      LinearLayout pkUnifiedContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkUnifiedContainer == null) {
        break missingId;
      }

      id = R.id.player_group;
      ViewStub playerGroup = ViewBindings.findChildViewById(rootView, id);
      if (playerGroup == null) {
        break missingId;
      }

      id = R.id.rl_auction;
      RelativeLayout rlAuction = ViewBindings.findChildViewById(rootView, id);
      if (rlAuction == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken directly with no
      // missing-id check. The cast throws ClassCastException if the root is another layout type,
      // after the twelve lookups above have succeeded.
      ConstraintLayout rootLiveAudience = (ConstraintLayout) rootView;

      id = R.id.top_group;
      View topGroup = ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_start_price;
      TextView tvStartPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters; swapping two LinearLayout or
      // TextView arguments would still compile and exchange the fields.
      return new ActivityLiveAudienceMultiRoomBinding((ConstraintLayout) rootView, auction1,
          auction2, bottomGroup, controlGroup, flLocal, liveChatGroup, liveViewGroup,
          binding_pkAvatarContainer, binding_pkBarContainer, pkUnifiedContainer, playerGroup,
          rlAuction, rootLiveAudience, topGroup, tvContent, tvCurrentPrice, tvName, tvStartPrice,
          tvTime, viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
