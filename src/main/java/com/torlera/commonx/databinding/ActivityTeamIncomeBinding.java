/*
 * Plain view binding for the team income layout, with no view model or rebinding. inflate builds
 * the view tree and bind looks up each required child by id, wrapping the included header in its
 * own binding, then returns an immutable holder. If any child is missing, the lookup stops and
 * throws NullPointerException with that id's resource name.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.commonx.R;

public final class ActivityTeamIncomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutHeaderWhiteBinding headGroup;

  @NonNull
  public final View slash;

  @NonNull
  public final LinearLayout tableHead;

  @NonNull
  public final CommonRefreshView teamList;

  private ActivityTeamIncomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutHeaderWhiteBinding headGroup, @NonNull View slash,
      @NonNull LinearLayout tableHead, @NonNull CommonRefreshView teamList) {
    this.rootView = rootView;
    this.headGroup = headGroup;
    this.slash = slash;
    this.tableHead = tableHead;
    this.teamList = teamList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout's own root rather than the parent;
    // attaching happens afterwards. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.activity_team_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamIncomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break id names the first missing view.
    missingId: {
      id = R.id.head_group;
      View headGroup = ViewBindings.findChildViewById(rootView, id);
      if (headGroup == null) {
        break missingId;
      }
      // The included header is bound by its own class, which checks the header's children.
      LayoutHeaderWhiteBinding binding_headGroup = LayoutHeaderWhiteBinding.bind(headGroup);

      id = R.id.slash;
      View slash = ViewBindings.findChildViewById(rootView, id);
      if (slash == null) {
        break missingId;
      }

      id = R.id.table_head;
      LinearLayout tableHead = ViewBindings.findChildViewById(rootView, id);
      if (tableHead == null) {
        break missingId;
      }

      id = R.id.team_list;
      CommonRefreshView teamList = ViewBindings.findChildViewById(rootView, id);
      if (teamList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityTeamIncomeBinding((RelativeLayout) rootView, binding_headGroup, slash,
          tableHead, teamList);
    }
    // For example, if table_head is absent, id still holds R.id.table_head and the message ends
    // with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
