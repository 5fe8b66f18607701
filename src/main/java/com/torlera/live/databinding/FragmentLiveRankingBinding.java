/*
 * Holds typed references to every view of the fragment_live_ranking layout: its CoordinatorLayout
 * root, an indicator, a RecyclerView, and three parallel sets of group, amount, avatar, ID, name
 * and follow views numbered 1 to 3. Callers either inflate the layout through one of the two
 * inflate overloads, which delegate to bind, or pass an already inflated tree to bind directly.
 * bind looks up all 24 child views in a fixed order and constructs the binding only when each one
 * is found; the first missing one aborts with an exception naming its ID. All fields are final and
 * set once in the private constructor.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances come only from bind, so every public field is non-null once an instance is returned.
 */
public final class FragmentLiveRankingBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed through getRoot as the CoordinatorLayout
   * subtype.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout aceGroup;

  @NonNull
  public final LinearLayout followBtn1;

  @NonNull
  public final LinearLayout followBtn2;

  @NonNull
  public final LinearLayout followBtn3;

  @NonNull
  public final MagicIndicator rankingIndicator;

  @NonNull
  public final RecyclerView rankingList;

  /**
   * The fields numbered 1, 2 and 3 form three sets with the same type at each position, so the
   * three sets can be handled alike by index.
   */
  @NonNull
  public final TextView top1Amount;

  @NonNull
  public final LinearLayout top1AmountGroup;

  @NonNull
  public final FrameLayout top1Group;

  @NonNull
  public final TextView top2Amount;

  @NonNull
  public final LinearLayout top2AmountGroup;

  @NonNull
  public final FrameLayout top2Group;

  @NonNull
  public final TextView top3Amount;

  @NonNull
  public final LinearLayout top3AmountGroup;

  @NonNull
  public final FrameLayout top3Group;

  @NonNull
  public final AvatarView userAvatarTop1;

  @NonNull
  public final AvatarView userAvatarTop2;

  @NonNull
  public final AvatarView userAvatarTop3;

  @NonNull
  public final TextView userIdTop1;

  @NonNull
  public final TextView userIdTop2;

  @NonNull
  public final TextView userIdTop3;

  @NonNull
  public final TextView userNameTop1;

  @NonNull
  public final TextView userNameTop2;

  @NonNull
  public final TextView userNameTop3;

  /**
   * Parameter order must match the argument order in bind exactly. Several parameters share a
   * type, so swapping two of them, such as top1Amount and top2Amount, would compile but wire the
   * wrong views.
   */
  private FragmentLiveRankingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout aceGroup, @NonNull LinearLayout followBtn1,
      @NonNull LinearLayout followBtn2, @NonNull LinearLayout followBtn3,
      @NonNull MagicIndicator rankingIndicator, @NonNull RecyclerView rankingList,
      @NonNull TextView top1Amount, @NonNull LinearLayout top1AmountGroup,
      @NonNull FrameLayout top1Group, @NonNull TextView top2Amount,
      @NonNull LinearLayout top2AmountGroup, @NonNull FrameLayout top2Group,
      @NonNull TextView top3Amount, @NonNull LinearLayout top3AmountGroup,
      @NonNull FrameLayout top3Group, @NonNull AvatarView userAvatarTop1,
      @NonNull AvatarView userAvatarTop2, @NonNull AvatarView userAvatarTop3,
      @NonNull TextView userIdTop1, @NonNull TextView userIdTop2, @NonNull TextView userIdTop3,
      @NonNull TextView userNameTop1, @NonNull TextView userNameTop2,
      @NonNull TextView userNameTop3) {
    this.rootView = rootView;
    this.aceGroup = aceGroup;
    this.followBtn1 = followBtn1;
    this.followBtn2 = followBtn2;
    this.followBtn3 = followBtn3;
    this.rankingIndicator = rankingIndicator;
    this.rankingList = rankingList;
    this.top1Amount = top1Amount;
    this.top1AmountGroup = top1AmountGroup;
    this.top1Group = top1Group;
    this.top2Amount = top2Amount;
    this.top2AmountGroup = top2AmountGroup;
    this.top2Group = top2Group;
    this.top3Amount = top3Amount;
    this.top3AmountGroup = top3AmountGroup;
    this.top3Group = top3Group;
    this.userAvatarTop1 = userAvatarTop1;
    this.userAvatarTop2 = userAvatarTop2;
    this.userAvatarTop3 = userAvatarTop3;
    this.userIdTop1 = userIdTop1;
    this.userIdTop2 = userIdTop2;
    this.userIdTop3 = userIdTop3;
    this.userNameTop1 = userNameTop1;
    this.userNameTop2 = userNameTop2;
    this.userNameTop3 = userNameTop3;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that bind received, stored in the field.
    return rootView;
  }

  @NonNull
  public static FragmentLiveRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent-derived layout params and is not
    // attached anywhere; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below because inflate with attachToRoot true would return the
    // parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_live_ranking, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveRankingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error report while id still
    // holds the ID that was being searched.
    missingId: {
      // id is reassigned before every lookup, which is what makes the report below name the right
      // view.
      id = R.id.ace_group;
      RelativeLayout aceGroup = ViewBindings.findChildViewById(rootView, id);
      if (aceGroup == null) {
        break missingId;
      }

      id = R.id.follow_btn_1;
      LinearLayout followBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (followBtn1 == null) {
        break missingId;
      }

      id = R.id.follow_btn_2;
      LinearLayout followBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (followBtn2 == null) {
        break missingId;
      }

      id = R.id.follow_btn_3;
      LinearLayout followBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (followBtn3 == null) {
        break missingId;
      }

      // findChildViewById matches only by ID, and the result is cast to the declared local type,
      // so a view with this ID but another class would fail with ClassCastException.
      id = R.id.ranking_indicator;
      MagicIndicator rankingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rankingIndicator == null) {
        break missingId;
      }

      id = R.id.ranking_list;
      RecyclerView rankingList = ViewBindings.findChildViewById(rootView, id);
      if (rankingList == null) {
        break missingId;
      }

      id = R.id.top_1_amount;
      TextView top1Amount = ViewBindings.findChildViewById(rootView, id);
      if (top1Amount == null) {
        break missingId;
      }

      id = R.id.top_1_amount_group;
      LinearLayout top1AmountGroup = ViewBindings.findChildViewById(rootView, id);
      if (top1AmountGroup == null) {
        break missingId;
      }

      id = R.id.top_1_group;
      FrameLayout top1Group = ViewBindings.findChildViewById(rootView, id);
      if (top1Group == null) {
        break missingId;
      }

      id = R.id.top_2_amount;
      TextView top2Amount = ViewBindings.findChildViewById(rootView, id);
      if (top2Amount == null) {
        break missingId;
      }

      id = R.id.top_2_amount_group;
      LinearLayout top2AmountGroup = ViewBindings.findChildViewById(rootView, id);
      if (top2AmountGroup == null) {
        break missingId;
      }

      id = R.id.top_2_group;
      FrameLayout top2Group = ViewBindings.findChildViewById(rootView, id);
      if (top2Group == null) {
        break missingId;
      }

      id = R.id.top_3_amount;
      TextView top3Amount = ViewBindings.findChildViewById(rootView, id);
      if (top3Amount == null) {
        break missingId;
      }

      id = R.id.top_3_amount_group;
      LinearLayout top3AmountGroup = ViewBindings.findChildViewById(rootView, id);
      if (top3AmountGroup == null) {
        break missingId;
      }

      id = R.id.top_3_group;
      FrameLayout top3Group = ViewBindings.findChildViewById(rootView, id);
      if (top3Group == null) {
        break missingId;
      }

      // Lookups continue in field order. If both user_avatar_top_2 and user_name_top_1 are absent,
      // only user_avatar_top_2 is reported, because it is checked first.
      id = R.id.user_avatar_top_1;
      AvatarView userAvatarTop1 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarTop1 == null) {
        break missingId;
      }

      id = R.id.user_avatar_top_2;
      AvatarView userAvatarTop2 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarTop2 == null) {
        break missingId;
      }

      id = R.id.user_avatar_top_3;
      AvatarView userAvatarTop3 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarTop3 == null) {
        break missingId;
      }

      id = R.id.user_id_top_1;
      TextView userIdTop1 = ViewBindings.findChildViewById(rootView, id);
      if (userIdTop1 == null) {
        break missingId;
      }

      id = R.id.user_id_top_2;
      TextView userIdTop2 = ViewBindings.findChildViewById(rootView, id);
      if (userIdTop2 == null) {
        break missingId;
      }

      id = R.id.user_id_top_3;
      TextView userIdTop3 = ViewBindings.findChildViewById(rootView, id);
      if (userIdTop3 == null) {
        break missingId;
      }

      id = R.id.user_name_top_1;
      TextView userNameTop1 = ViewBindings.findChildViewById(rootView, id);
      if (userNameTop1 == null) {
        break missingId;
      }

      id = R.id.user_name_top_2;
      TextView userNameTop2 = ViewBindings.findChildViewById(rootView, id);
      if (userNameTop2 == null) {
        break missingId;
      }

      id = R.id.user_name_top_3;
      TextView userNameTop3 = ViewBindings.findChildViewById(rootView, id);
      if (userNameTop3 == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed; the cast requires the layout root to be a
      // CoordinatorLayout.
      return new FragmentLiveRankingBinding((CoordinatorLayout) rootView, aceGroup, followBtn1,
          followBtn2, followBtn3, rankingIndicator, rankingList, top1Amount, top1AmountGroup,
          top1Group, top2Amount, top2AmountGroup, top2Group, top3Amount, top3AmountGroup, top3Group,
          userAvatarTop1, userAvatarTop2, userAvatarTop3, userIdTop1, userIdTop2, userIdTop3,
          userNameTop1, userNameTop2, userNameTop3);
    }
    // id holds the last ID looked up, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with the resource name appended, such as
    // package:id/ranking_list, rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
