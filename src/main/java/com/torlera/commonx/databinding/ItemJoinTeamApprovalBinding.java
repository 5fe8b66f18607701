/*
 * Wraps the item_join_team_approval layout, a RelativeLayout root with agree and refuse buttons,
 * an avatar, a fans-count text, a gender-with-age widget, a level group and image, and a
 * member-name text. The inflate overloads inflate that layout and pass the root to bind. bind
 * checks the eight children in a fixed sequence. If all are found, bind returns a holder whose
 * fields are final and non-null. If one is missing, it throws a NullPointerException naming the
 * first missing id and skips any lookups after it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.widget.GenderWithAgeView;
import com.torlera.commonx.R;

public final class ItemJoinTeamApprovalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button agreeBtn;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final GenderWithAgeView genderView;

  @NonNull
  public final LinearLayout levelGroup;

  @NonNull
  public final ImageView levelImg;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final Button refuseBtn;

  private ItemJoinTeamApprovalBinding(@NonNull RelativeLayout rootView, @NonNull Button agreeBtn,
      @NonNull RoundedImageView avatar, @NonNull TextView fansCount,
      @NonNull GenderWithAgeView genderView, @NonNull LinearLayout levelGroup,
      @NonNull ImageView levelImg, @NonNull TextView memberName, @NonNull Button refuseBtn) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.avatar = avatar;
    this.fansCount = fansCount;
    this.genderView = genderView;
    this.levelGroup = levelGroup;
    this.levelImg = levelImg;
    this.memberName = memberName;
    this.refuseBtn = refuseBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJoinTeamApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinTeamApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is this layout's root, not the parent. When
    // attachToParent is true the root is added below, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_join_team_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJoinTeamApprovalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A labeled block gives every failed lookup the same exit. id carries the failing resource id
    // out of the block to the error path.
    missingId: {
      // agree_btn is checked first, so if the layout is missing both agree_btn and refuse_btn, the
      // message names agree_btn.
      id = R.id.agree_btn;
      Button agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fans_count;
      TextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.gender_view;
      GenderWithAgeView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.level_group;
      LinearLayout levelGroup = ViewBindings.findChildViewById(rootView, id);
      if (levelGroup == null) {
        break missingId;
      }

      id = R.id.level_img;
      ImageView levelImg = ViewBindings.findChildViewById(rootView, id);
      if (levelImg == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.refuse_btn;
      Button refuseBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseBtn == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ItemJoinTeamApprovalBinding((RelativeLayout) rootView, agreeBtn, avatar, fansCount,
          genderView, levelGroup, levelImg, memberName, refuseBtn);
    }
    // Converts the numeric id into its package:type/name string so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
