/*
 * Wraps the team profile layout as a plain view binding. It holds the root RelativeLayout, a
 * button, an image, several text views, a linear group, a RecyclerView and a nested header
 * binding. Both inflate overloads end in bind, which finds each child by id in a fixed order and
 * builds the instance only when every one is present. The first missing id stops the lookup and is
 * reported in a NullPointerException.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

public final class ActivityTeamProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnJoin;

  /**
   * Exposes the header as its own binding rather than a raw View, so callers reach the header's
   * children through it.
   */
  @NonNull
  public final LayoutHeaderWhiteBinding headGroup;

  @NonNull
  public final TextView signBrief;

  @NonNull
  public final ImageView teamBanner;

  @NonNull
  public final TextView teamBrief;

  @NonNull
  public final LinearLayout teamBriefGroup;

  @NonNull
  public final TextView teamFeePercent;

  @NonNull
  public final RecyclerView teamMemberList;

  @NonNull
  public final TextView teamName;

  /**
   * Parameters follow the field order. Several share the TextView type, so swapping two of them
   * would still compile but point fields at the wrong views.
   */
  private ActivityTeamProfileBinding(@NonNull RelativeLayout rootView, @NonNull Button btnJoin,
      @NonNull LayoutHeaderWhiteBinding headGroup, @NonNull TextView signBrief,
      @NonNull ImageView teamBanner, @NonNull TextView teamBrief,
      @NonNull LinearLayout teamBriefGroup, @NonNull TextView teamFeePercent,
      @NonNull RecyclerView teamMemberList, @NonNull TextView teamName) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.headGroup = headGroup;
    this.signBrief = signBrief;
    this.teamBanner = teamBanner;
    this.teamBrief = teamBrief;
    this.teamBriefGroup = teamBriefGroup;
    this.teamFeePercent = teamFeePercent;
    this.teamMemberList = teamMemberList;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout params; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_team_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first id not found. If
    // btn_join and head_group are found but sign_brief is not, the message names sign_brief and
    // the later views are never searched.
    missingId: {
      id = R.id.btn_join;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.head_group;
      View headGroup = ViewBindings.findChildViewById(rootView, id);
      if (headGroup == null) {
        break missingId;
      }
      // The header binding is built before the remaining lookups, so it is created even when a
      // later view turns out to be missing and the call throws.
      LayoutHeaderWhiteBinding binding_headGroup = LayoutHeaderWhiteBinding.bind(headGroup);

      id = R.id.sign_brief;
      TextView signBrief = ViewBindings.findChildViewById(rootView, id);
      if (signBrief == null) {
        break missingId;
      }

      id = R.id.team_banner;
      ImageView teamBanner = ViewBindings.findChildViewById(rootView, id);
      if (teamBanner == null) {
        break missingId;
      }

      id = R.id.team_brief;
      TextView teamBrief = ViewBindings.findChildViewById(rootView, id);
      if (teamBrief == null) {
        break missingId;
      }

      id = R.id.team_brief_group;
      LinearLayout teamBriefGroup = ViewBindings.findChildViewById(rootView, id);
      if (teamBriefGroup == null) {
        break missingId;
      }

      id = R.id.team_fee_percent;
      TextView teamFeePercent = ViewBindings.findChildViewById(rootView, id);
      if (teamFeePercent == null) {
        break missingId;
      }

      id = R.id.team_member_list;
      RecyclerView teamMemberList = ViewBindings.findChildViewById(rootView, id);
      if (teamMemberList == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      return new ActivityTeamProfileBinding((RelativeLayout) rootView, btnJoin, binding_headGroup,
          signBrief, teamBanner, teamBrief, teamBriefGroup, teamFeePercent, teamMemberList,
          teamName);
    }
    // getResourceName turns the numeric id into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
