/*
 * Binds the views of the view_mine layout so callers can reach each one through a typed field
 * instead of calling findViewById. Either inflate method builds the view tree from
 * R.layout.view_mine, optionally adds it to a parent, and passes the root to bind. bind looks up
 * each required child by id and checks that none is missing, and only then builds the binding
 * through the private constructor. If any lookup fails, no binding is returned and a
 * NullPointerException names the first absent id.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.main.R;

/**
 * Holds one final reference per id-bearing view that bind found. All fields are set once in the
 * constructor and never change, so a binding stays tied to the single view tree it was built from.
 * Reusing it after inflating a new tree would point at the old views.
 */
public final class ViewMineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which fulfils the ViewBinding contract; it is
   * the same object bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView anchorLevelImg;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final LinearLayout btnFans;

  @NonNull
  public final LinearLayout btnFollow;

  @NonNull
  public final LinearLayout btnFriend;

  @NonNull
  public final TextView btnUserCenter;

  @NonNull
  public final LinearLayout btnVisit;

  /**
   * Typed as ConstraintLayout, so the layout's cl_mine_diamond view must be a ConstraintLayout;
   * the same holds for clMineWallet below.
   */
  @NonNull
  public final ConstraintLayout clMineDiamond;

  @NonNull
  public final ConstraintLayout clMineWallet;

  @NonNull
  public final TextView fansNum;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final TextView friendNum;

  @NonNull
  public final LinearLayout group0;

  @NonNull
  public final LinearLayout group1;

  /**
   * Unlike group0 and group1, which are LinearLayouts, this one is a FrameLayout; each field's
   * type has to match the view the layout declares for that id.
   */
  @NonNull
  public final FrameLayout group2;

  @NonNull
  public final ImageView imgLevel;

  @NonNull
  public final ImageView imgNew;

  @NonNull
  public final ImageView ivMineCopyId;

  @NonNull
  public final ImageView ivMineDiamondIcon;

  @NonNull
  public final ImageView ivMineInvite;

  @NonNull
  public final ImageView ivMineWalletIcon;

  @NonNull
  public final LinearLayout layoutAnchorLevel;

  @NonNull
  public final LinearLayout llMineAnchor;

  @NonNull
  public final LinearLayout llMineBaseCouple;

  @NonNull
  public final LinearLayout llMineBaseInfo;

  @NonNull
  public final LinearLayout llMineBaseInvite;

  @NonNull
  public final LinearLayout llMineBeauty;

  @NonNull
  public final LinearLayout llMineCheck;

  @NonNull
  public final LinearLayout llMineCoupleGuardContainer;

  @NonNull
  public final LinearLayout llMineId;

  @NonNull
  public final LinearLayout llMineRealGuard;

  @NonNull
  public final LinearLayout llMineRealName;

  @NonNull
  public final LinearLayout llMineService;

  @NonNull
  public final LinearLayout llMineSetting;

  @NonNull
  public final LinearLayout llMineStore;

  @NonNull
  public final LinearLayout llMineTeenagers;

  @NonNull
  public final LinearLayout llMineTransfer;

  @NonNull
  public final LinearLayout llPackage;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final ImageView memberIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView sexIcon;

  @NonNull
  public final TextView tvMineDiamond;

  @NonNull
  public final TextView tvMineDiamondCount;

  @NonNull
  public final TextView tvMineMoneyCount;

  @NonNull
  public final TextView tvMineRecharge;

  @NonNull
  public final TextView tvMineWallet;

  @NonNull
  public final ImageView userLevelImg;

  @NonNull
  public final TextView userShowId;

  @NonNull
  public final TextView visiteNum;

  @NonNull
  public final TextView visitorRedPoint;

  private ViewMineBinding(@NonNull FrameLayout rootView, @NonNull ImageView anchorLevelImg,
      @NonNull AvatarView avatar, @NonNull LinearLayout btnFans, @NonNull LinearLayout btnFollow,
      @NonNull LinearLayout btnFriend, @NonNull TextView btnUserCenter,
      @NonNull LinearLayout btnVisit, @NonNull ConstraintLayout clMineDiamond,
      @NonNull ConstraintLayout clMineWallet, @NonNull TextView fansNum,
      @NonNull TextView followNum, @NonNull TextView friendNum, @NonNull LinearLayout group0,
      @NonNull LinearLayout group1, @NonNull FrameLayout group2, @NonNull ImageView imgLevel,
      @NonNull ImageView imgNew, @NonNull ImageView ivMineCopyId,
      @NonNull ImageView ivMineDiamondIcon, @NonNull ImageView ivMineInvite,
      @NonNull ImageView ivMineWalletIcon, @NonNull LinearLayout layoutAnchorLevel,
      @NonNull LinearLayout llMineAnchor, @NonNull LinearLayout llMineBaseCouple,
      @NonNull LinearLayout llMineBaseInfo, @NonNull LinearLayout llMineBaseInvite,
      @NonNull LinearLayout llMineBeauty, @NonNull LinearLayout llMineCheck,
      @NonNull LinearLayout llMineCoupleGuardContainer, @NonNull LinearLayout llMineId,
      @NonNull LinearLayout llMineRealGuard, @NonNull LinearLayout llMineRealName,
      @NonNull LinearLayout llMineService, @NonNull LinearLayout llMineSetting,
      @NonNull LinearLayout llMineStore, @NonNull LinearLayout llMineTeenagers,
      @NonNull LinearLayout llMineTransfer, @NonNull LinearLayout llPackage,
      @NonNull LinearLayout llSign, @NonNull ImageView memberIcon, @NonNull TextView name,
      @NonNull ImageView sexIcon, @NonNull TextView tvMineDiamond,
      @NonNull TextView tvMineDiamondCount, @NonNull TextView tvMineMoneyCount,
      @NonNull TextView tvMineRecharge, @NonNull TextView tvMineWallet,
      @NonNull ImageView userLevelImg, @NonNull TextView userShowId, @NonNull TextView visiteNum,
      @NonNull TextView visitorRedPoint) {
    // Plain field copies in declaration order; the order has no effect because nothing here reads
    // one field while setting another.
    this.rootView = rootView;
    this.anchorLevelImg = anchorLevelImg;
    this.avatar = avatar;
    this.btnFans = btnFans;
    this.btnFollow = btnFollow;
    this.btnFriend = btnFriend;
    this.btnUserCenter = btnUserCenter;
    this.btnVisit = btnVisit;
    this.clMineDiamond = clMineDiamond;
    this.clMineWallet = clMineWallet;
    this.fansNum = fansNum;
    this.followNum = followNum;
    this.friendNum = friendNum;
    this.group0 = group0;
    this.group1 = group1;
    this.group2 = group2;
    this.imgLevel = imgLevel;
    this.imgNew = imgNew;
    this.ivMineCopyId = ivMineCopyId;
    this.ivMineDiamondIcon = ivMineDiamondIcon;
    this.ivMineInvite = ivMineInvite;
    this.ivMineWalletIcon = ivMineWalletIcon;
    this.layoutAnchorLevel = layoutAnchorLevel;
    this.llMineAnchor = llMineAnchor;
    this.llMineBaseCouple = llMineBaseCouple;
    this.llMineBaseInfo = llMineBaseInfo;
    this.llMineBaseInvite = llMineBaseInvite;
    this.llMineBeauty = llMineBeauty;
    this.llMineCheck = llMineCheck;
    this.llMineCoupleGuardContainer = llMineCoupleGuardContainer;
    this.llMineId = llMineId;
    this.llMineRealGuard = llMineRealGuard;
    this.llMineRealName = llMineRealName;
    this.llMineService = llMineService;
    this.llMineSetting = llMineSetting;
    this.llMineStore = llMineStore;
    this.llMineTeenagers = llMineTeenagers;
    this.llMineTransfer = llMineTransfer;
    this.llPackage = llPackage;
    this.llSign = llSign;
    this.memberIcon = memberIcon;
    this.name = name;
    this.sexIcon = sexIcon;
    this.tvMineDiamond = tvMineDiamond;
    this.tvMineDiamondCount = tvMineDiamondCount;
    this.tvMineMoneyCount = tvMineMoneyCount;
    this.tvMineRecharge = tvMineRecharge;
    this.tvMineWallet = tvMineWallet;
    this.userLevelImg = userLevelImg;
    this.userShowId = userShowId;
    this.visiteNum = visiteNum;
    this.visitorRedPoint = visitorRedPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the outermost view of the inflated layout. This is the view to hand to
    // setContentView or to return from a fragment, not any parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static ViewMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has nothing to build layout params from, so the
    // root's layout_width and layout_height attributes are ignored until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is optional only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ViewMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach. With attach
    // set to true, LayoutInflater would return the parent instead of the layout root, and bind
    // would then search the wrong view and cast the parent to FrameLayout.
    View root = inflater.inflate(R.layout.view_mine, parent, false);
    if (attachToParent) {
      // Adds the root by hand as the last child. Because the root was inflated against this
      // parent, it already carries layout params generated by the parent, so its size attributes
      // take effect.
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws only once the root is already
    // in the parent; the caller then holds a half-built screen with no binding.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a FrameLayout holding the expected ids, whether it came
   * from inflate or from an existing view such as a fragment's. Every lookup below is required;
   * this layout has no optional views that may be absent.
   */
  @NonNull
  public static ViewMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block ends in a return, so the code after it runs only when a break leaves the
    // block. That makes the throw reachable on exactly one path: a failed lookup.
    missingId: {
      id = R.id.anchor_level_img;
      // findChildViewById searches the views below rootView. Its result is generic, so the
      // assignment to an ImageView local adds a cast; a view with this id but of another class
      // throws ClassCastException here rather than the missing-view error.
      ImageView anchorLevelImg = ViewBindings.findChildViewById(rootView, id);
      if (anchorLevelImg == null) {
        // Lookups stop at the first miss, and later ids are never checked. For example, if both
        // btn_fans and name are absent, only btn_fans is reported, because id still holds
        // R.id.btn_fans when the break happens.
        break missingId;
      }

      id = R.id.avatar;
      // Needs the AvatarView class itself or a subclass. A plain ImageView with this id would pass
      // the null check only to fail the cast.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_fans;
      LinearLayout btnFans = ViewBindings.findChildViewById(rootView, id);
      if (btnFans == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      LinearLayout btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_friend;
      LinearLayout btnFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnFriend == null) {
        break missingId;
      }

      id = R.id.btn_user_center;
      TextView btnUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnUserCenter == null) {
        break missingId;
      }

      id = R.id.btn_visit;
      LinearLayout btnVisit = ViewBindings.findChildViewById(rootView, id);
      if (btnVisit == null) {
        break missingId;
      }

      id = R.id.cl_mine_diamond;
      // The same id lookup as the others, but the local is a ConstraintLayout, so the layout must
      // declare this id on a ConstraintLayout.
      ConstraintLayout clMineDiamond = ViewBindings.findChildViewById(rootView, id);
      if (clMineDiamond == null) {
        break missingId;
      }

      id = R.id.cl_mine_wallet;
      ConstraintLayout clMineWallet = ViewBindings.findChildViewById(rootView, id);
      if (clMineWallet == null) {
        break missingId;
      }

      id = R.id.fans_num;
      TextView fansNum = ViewBindings.findChildViewById(rootView, id);
      if (fansNum == null) {
        break missingId;
      }

      id = R.id.follow_num;
      TextView followNum = ViewBindings.findChildViewById(rootView, id);
      if (followNum == null) {
        break missingId;
      }

      id = R.id.friend_num;
      TextView friendNum = ViewBindings.findChildViewById(rootView, id);
      if (friendNum == null) {
        break missingId;
      }

      id = R.id.group_0;
      LinearLayout group0 = ViewBindings.findChildViewById(rootView, id);
      if (group0 == null) {
        break missingId;
      }

      id = R.id.group_1;
      LinearLayout group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.group_2;
      // The third group is looked up as a FrameLayout, unlike group_0 and group_1 above, so
      // changing its tag in the layout means changing this type and the field too.
      FrameLayout group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      // The resource ids here mix camel case (imgLevel, layoutAnchorLevel) and snake case; each
      // R.id constant must be written exactly as the layout's id, and the field names follow from
      // it.
      id = R.id.imgLevel;
      ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.img_new;
      ImageView imgNew = ViewBindings.findChildViewById(rootView, id);
      if (imgNew == null) {
        break missingId;
      }

      id = R.id.iv_mine_copy_id;
      ImageView ivMineCopyId = ViewBindings.findChildViewById(rootView, id);
      if (ivMineCopyId == null) {
        break missingId;
      }

      id = R.id.iv_mine_diamond_icon;
      ImageView ivMineDiamondIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMineDiamondIcon == null) {
        break missingId;
      }

      id = R.id.iv_mine_invite;
      ImageView ivMineInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivMineInvite == null) {
        break missingId;
      }

      id = R.id.iv_mine_wallet_icon;
      ImageView ivMineWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMineWalletIcon == null) {
        break missingId;
      }

      id = R.id.layoutAnchorLevel;
      LinearLayout layoutAnchorLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnchorLevel == null) {
        break missingId;
      }

      id = R.id.ll_mine_anchor;
      LinearLayout llMineAnchor = ViewBindings.findChildViewById(rootView, id);
      if (llMineAnchor == null) {
        break missingId;
      }

      id = R.id.ll_mine_base_couple;
      LinearLayout llMineBaseCouple = ViewBindings.findChildViewById(rootView, id);
      if (llMineBaseCouple == null) {
        break missingId;
      }

      id = R.id.ll_mine_base_info;
      LinearLayout llMineBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMineBaseInfo == null) {
        break missingId;
      }

      id = R.id.ll_mine_base_invite;
      LinearLayout llMineBaseInvite = ViewBindings.findChildViewById(rootView, id);
      if (llMineBaseInvite == null) {
        break missingId;
      }

      id = R.id.ll_mine_beauty;
      LinearLayout llMineBeauty = ViewBindings.findChildViewById(rootView, id);
      if (llMineBeauty == null) {
        break missingId;
      }

      id = R.id.ll_mine_check;
      LinearLayout llMineCheck = ViewBindings.findChildViewById(rootView, id);
      if (llMineCheck == null) {
        break missingId;
      }

      // A later lookup, so it is reached only after all earlier ids were found; if it is missing,
      // id holds R.id.ll_mine_couple_guard_container and that name is reported.
      id = R.id.ll_mine_couple_guard_container;
      LinearLayout llMineCoupleGuardContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMineCoupleGuardContainer == null) {
        break missingId;
      }

      id = R.id.ll_mine_id;
      LinearLayout llMineId = ViewBindings.findChildViewById(rootView, id);
      if (llMineId == null) {
        break missingId;
      }

      id = R.id.ll_mine_real_guard;
      LinearLayout llMineRealGuard = ViewBindings.findChildViewById(rootView, id);
      if (llMineRealGuard == null) {
        break missingId;
      }

      id = R.id.ll_mine_real_name;
      LinearLayout llMineRealName = ViewBindings.findChildViewById(rootView, id);
      if (llMineRealName == null) {
        break missingId;
      }

      id = R.id.ll_mine_service;
      LinearLayout llMineService = ViewBindings.findChildViewById(rootView, id);
      if (llMineService == null) {
        break missingId;
      }

      id = R.id.ll_mine_setting;
      LinearLayout llMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (llMineSetting == null) {
        break missingId;
      }

      id = R.id.ll_mine_store;
      LinearLayout llMineStore = ViewBindings.findChildViewById(rootView, id);
      if (llMineStore == null) {
        break missingId;
      }

      id = R.id.ll_mine_teenagers;
      LinearLayout llMineTeenagers = ViewBindings.findChildViewById(rootView, id);
      if (llMineTeenagers == null) {
        break missingId;
      }

      id = R.id.ll_mine_transfer;
      LinearLayout llMineTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llMineTransfer == null) {
        break missingId;
      }

      id = R.id.ll_package;
      LinearLayout llPackage = ViewBindings.findChildViewById(rootView, id);
      if (llPackage == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = ViewBindings.findChildViewById(rootView, id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.member_icon;
      ImageView memberIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberIcon == null) {
        break missingId;
      }

      id = R.id.name;
      // A local named name is fine here: it shadows nothing in this static method, and it is
      // passed on as the name field.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sex_icon;
      ImageView sexIcon = ViewBindings.findChildViewById(rootView, id);
      if (sexIcon == null) {
        break missingId;
      }

      id = R.id.tv_mine_diamond;
      TextView tvMineDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvMineDiamond == null) {
        break missingId;
      }

      id = R.id.tv_mine_diamond_count;
      TextView tvMineDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMineDiamondCount == null) {
        break missingId;
      }

      id = R.id.tv_mine_money_count;
      TextView tvMineMoneyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMineMoneyCount == null) {
        break missingId;
      }

      id = R.id.tv_mine_recharge;
      TextView tvMineRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvMineRecharge == null) {
        break missingId;
      }

      id = R.id.tv_mine_wallet;
      TextView tvMineWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvMineWallet == null) {
        break missingId;
      }

      id = R.id.user_level_img;
      ImageView userLevelImg = ViewBindings.findChildViewById(rootView, id);
      if (userLevelImg == null) {
        break missingId;
      }

      id = R.id.user_show_id;
      TextView userShowId = ViewBindings.findChildViewById(rootView, id);
      if (userShowId == null) {
        break missingId;
      }

      id = R.id.visite_num;
      TextView visiteNum = ViewBindings.findChildViewById(rootView, id);
      if (visiteNum == null) {
        break missingId;
      }

      id = R.id.visitor_red_point;
      // The last required lookup. Passing this check means every local below is non-null, which is
      // the only way the constructor call is reached.
      TextView visitorRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (visitorRedPoint == null) {
        break missingId;
      }

      // The cast to FrameLayout comes only after all lookups succeed, so a root of another class
      // still costs the full search before it throws ClassCastException. Arguments must stay in
      // the constructor's parameter order: many share a type, so swapping two LinearLayouts would
      // compile but bind the wrong views.
      return new ViewMineBinding((FrameLayout) rootView, anchorLevelImg, avatar, btnFans, btnFollow,
          btnFriend, btnUserCenter, btnVisit, clMineDiamond, clMineWallet, fansNum, followNum,
          friendNum, group0, group1, group2, imgLevel, imgNew, ivMineCopyId, ivMineDiamondIcon,
          ivMineInvite, ivMineWalletIcon, layoutAnchorLevel, llMineAnchor, llMineBaseCouple,
          llMineBaseInfo, llMineBaseInvite, llMineBeauty, llMineCheck, llMineCoupleGuardContainer,
          llMineId, llMineRealGuard, llMineRealName, llMineService, llMineSetting, llMineStore,
          llMineTeenagers, llMineTransfer, llPackage, llSign, memberIcon, name, sexIcon,
          tvMineDiamond, tvMineDiamondCount, tvMineMoneyCount, tvMineRecharge, tvMineWallet,
          userLevelImg, userShowId, visiteNum, visitorRedPoint);
    }
    // Reached only through a break, and id still holds the constant that failed. getResourceName
    // turns it into the package:type/entry form, ending in id/ and the layout's id text. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the problem as an exception rather than returning null, so callers always get either
    // a fully populated binding or a failure that names the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
