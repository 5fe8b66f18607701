/*
 * View binding for R.layout.activity_team_approval. bind looks up the RecyclerView, the included
 * white header and the slash view by ID, and throws a NullPointerException naming the missing ID
 * if any of them is absent. The inflate overloads inflate the layout and hand the root to bind; no
 * variables or rebinding are involved.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

public final class ActivityTeamApprovalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView approvalList;

  /**
   * Binding of the included header layout rather than the raw view.
   */
  @NonNull
  public final LayoutHeaderWhiteBinding headGroup;

  @NonNull
  public final View headSlash;

  private ActivityTeamApprovalBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView approvalList, @NonNull LayoutHeaderWhiteBinding headGroup,
      @NonNull View headSlash) {
    this.rootView = rootView;
    this.approvalList = approvalList;
    this.headGroup = headGroup;
    this.headSlash = headSlash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off and adds the view by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_team_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamApprovalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so breaking out of this block leaves id naming
    // the first missing view. For example, a missing head_group throws with that ID's resource
    // name.
    missingId: {
      id = R.id.approval_list;
      RecyclerView approvalList = ViewBindings.findChildViewById(rootView, id);
      if (approvalList == null) {
        break missingId;
      }

      id = R.id.head_group;
      View headGroup = ViewBindings.findChildViewById(rootView, id);
      if (headGroup == null) {
        break missingId;
      }
      LayoutHeaderWhiteBinding binding_headGroup = LayoutHeaderWhiteBinding.bind(headGroup);

      id = R.id.head_slash;
      View headSlash = ViewBindings.findChildViewById(rootView, id);
      if (headSlash == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a RelativeLayout.
      return new ActivityTeamApprovalBinding((RelativeLayout) rootView, approvalList,
          binding_headGroup, headSlash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
