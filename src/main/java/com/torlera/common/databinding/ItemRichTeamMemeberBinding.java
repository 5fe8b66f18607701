/*
 * Binds the item_rich_team_memeber layout: a LinearLayout root holding an AvatarView avatar, a
 * LinearLayout dataGroup and five TextViews. Both inflate overloads build the view tree and pass
 * it to bind. bind resolves all seven children one after another in a fixed order and creates the
 * binding only when each is found. Because every field is final and non-null, callers can use any
 * of them without checks once a binding exists.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;
import com.torlera.common.views.AvatarView;

public final class ItemRichTeamMemeberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  /**
   * Typed as a LinearLayout, so the view under R.id.data_group must be one for bind to succeed.
   */
  @NonNull
  public final LinearLayout dataGroup;

  @NonNull
  public final TextView income;

  @NonNull
  public final TextView joinTime;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView userCodeTv;

  private ItemRichTeamMemeberBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull LinearLayout dataGroup, @NonNull TextView income, @NonNull TextView joinTime,
      @NonNull TextView liveTime, @NonNull TextView nickname, @NonNull TextView userCodeTv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.dataGroup = dataGroup;
    this.income = income;
    this.joinTime = joinTime;
    this.liveTime = liveTime;
    this.nickname = nickname;
    this.userCodeTv = userCodeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRichTeamMemeberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRichTeamMemeberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given with attachToRoot false so its layout parameters apply to the root.
    // Attaching happens separately below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_rich_team_memeber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRichTeamMemeberBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one error exit. id is reassigned before each, so a break reports the
    // first missing view; if only liveTime is absent, the message names R.id.live_time and
    // nickname and userCodeTv are never searched.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.data_group;
      // The generic lookup casts at this assignment, so a non-LinearLayout under data_group throws
      // ClassCastException instead of taking the missing-id path.
      LinearLayout dataGroup = ViewBindings.findChildViewById(rootView, id);
      if (dataGroup == null) {
        break missingId;
      }
      id = R.id.income;
      TextView income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }
      id = R.id.join_time;
      TextView joinTime = ViewBindings.findChildViewById(rootView, id);
      if (joinTime == null) {
        break missingId;
      }
      id = R.id.live_time;
      TextView liveTime = ViewBindings.findChildViewById(rootView, id);
      if (liveTime == null) {
        break missingId;
      }
      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }
      // R.id.userCodeTv keeps its camel-case id, while the other ids here use underscores.
      id = R.id.userCodeTv;
      TextView userCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (userCodeTv == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new ItemRichTeamMemeberBinding((LinearLayout) rootView, avatar, dataGroup, income,
          joinTime, liveTime, nickname, userCodeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
