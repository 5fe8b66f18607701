/*
 * Wraps the team member layout as a plain view binding. Inflate creates the views, and bind looks
 * up the header and the member list by id, wraps the header in its own binding, and returns an
 * instance holding them and the root. A missing required view stops the lookup and raises
 * NullPointerException naming that id.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.commonx.R;

public final class ActivityTeamMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutHeaderWhiteBinding header;

  @NonNull
  public final CommonRefreshView memberList;

  private ActivityTeamMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutHeaderWhiteBinding header, @NonNull CommonRefreshView memberList) {
    this.rootView = rootView;
    this.header = header;
    this.memberList = memberList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params; the root is then
    // added by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the first view not found;
    // for example, with the header present but the member list absent, the message names
    // R.id.member_list.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      LayoutHeaderWhiteBinding binding_header = LayoutHeaderWhiteBinding.bind(header);

      id = R.id.member_list;
      CommonRefreshView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException.
      return new ActivityTeamMemberBinding((RelativeLayout) rootView, binding_header, memberList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
