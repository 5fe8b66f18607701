/*
 * Binds the item_team_mission layout: a RelativeLayout root with three TextViews, a Button, an
 * ImageView, a ProgressBar and a LinearLayout group. Both inflate overloads create the view tree
 * and hand it to bind. bind checks the seven ids in a fixed order and builds the object only when
 * every one resolves, so all public fields are non-null for the binding's lifetime.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class ItemTeamMissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView completeStatus;

  @NonNull
  public final TextView completeStatusAmount;

  @NonNull
  public final Button completeTxt;

  @NonNull
  public final ImageView missionImg;

  @NonNull
  public final TextView missionTarget;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout statusGroup;

  private ItemTeamMissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView completeStatus, @NonNull TextView completeStatusAmount,
      @NonNull Button completeTxt, @NonNull ImageView missionImg,
      @NonNull TextView missionTarget, @NonNull ProgressBar progress,
      @NonNull LinearLayout statusGroup) {
    this.rootView = rootView;
    this.completeStatus = completeStatus;
    this.completeStatusAmount = completeStatusAmount;
    this.completeTxt = completeTxt;
    this.missionImg = missionImg;
    this.missionTarget = missionTarget;
    this.progress = progress;
    this.statusGroup = statusGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not built from a container, and the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make fitting layout params. Attaching happens
    // in the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_team_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamMissionBinding bind(@NonNull View rootView) {
    // id keeps the first view id that was not found, for the error message.
    int id;
    // All seven lookups follow one pattern: set id, search the views below rootView, and leave the
    // block on null. If completeTxt is the first absent view, the message names complete_txt and
    // the later four are never searched.
    missingId: {
      id = R.id.complete_status;
      TextView completeStatus = ViewBindings.findChildViewById(rootView, id);
      if (completeStatus == null) {
        break missingId;
      }

      id = R.id.complete_status_amount;
      TextView completeStatusAmount = ViewBindings.findChildViewById(rootView, id);
      if (completeStatusAmount == null) {
        break missingId;
      }

      id = R.id.complete_txt;
      // The found view is cast to Button on assignment, so a different view type under this id
      // throws ClassCastException instead of the missing-view error.
      Button completeTxt = ViewBindings.findChildViewById(rootView, id);
      if (completeTxt == null) {
        break missingId;
      }

      id = R.id.mission_img;
      ImageView missionImg = ViewBindings.findChildViewById(rootView, id);
      if (missionImg == null) {
        break missingId;
      }

      id = R.id.mission_target;
      TextView missionTarget = ViewBindings.findChildViewById(rootView, id);
      if (missionTarget == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.status_group;
      LinearLayout statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      // Reached only when all seven children exist; the root must be a RelativeLayout for the
      // cast.
      return new ItemTeamMissionBinding((RelativeLayout) rootView, completeStatus,
          completeStatusAmount, completeTxt, missionImg, missionTarget, progress, statusGroup);
    }
    // Resolves the stored id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
