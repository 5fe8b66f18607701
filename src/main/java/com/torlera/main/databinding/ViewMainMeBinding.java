/*
 * Binds the children of the view_main_me layout to typed fields so callers can reach each one
 * directly instead of searching by ID. Either inflate method builds the layout and passes its root
 * to bind, which looks up every child by ID, hands the results to the private constructor, and
 * throws as soon as a required child is absent. Five lookups (btnMsg, coin, myCoin, redPoint,
 * userAuthHint) are never checked and may leave null fields, while every other field is non-null
 * once bind returns. The object holds no other state and its fields never change after
 * construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.main.R;

public final class ViewMainMeBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout; getRoot returns it unchanged, and every
   * other field is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final View btnAuth;

  @NonNull
  public final LinearLayout btnCollect;

  @NonNull
  public final LinearLayout btnDetail;

  @NonNull
  public final View btnEdit;

  @NonNull
  public final LinearLayout btnFans;

  @NonNull
  public final LinearLayout btnFollow;

  /**
   * bind stores this lookup without a null check, so it is null whenever the inflated layout has
   * no btn_msg child; callers must test it before use.
   */
  @Nullable
  public final ImageView btnMsg;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final TextView btnVip;

  @NonNull
  public final LinearLayout btnWallet;

  /**
   * Nullable for the same reason as btnMsg: bind keeps whatever the lookup returned, including
   * null.
   */
  @Nullable
  public final TextView coin;

  @NonNull
  public final TextView collectNum;

  @NonNull
  public final TextView fansNum;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final LinearLayout group0;

  @NonNull
  public final LinearLayout group1;

  @NonNull
  public final View group2;

  @NonNull
  public final LinearLayout groupCharge;

  @NonNull
  public final LinearLayout groupMyService;

  @NonNull
  public final View groupVip;

  @NonNull
  public final TextView idVal;

  @NonNull
  public final ImageView img0;

  @NonNull
  public final ImageView level;

  @NonNull
  public final ImageView levelAnchor;

  /**
   * May be null, because bind never checks the my_coin lookup.
   */
  @Nullable
  public final TextView myCoin;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * May be null, because bind never checks the red_point lookup.
   */
  @Nullable
  public final TextView redPoint;

  @NonNull
  public final ImageView sex;

  /**
   * May be null, because bind never checks the user_auth_hint lookup.
   */
  @Nullable
  public final TextView userAuthHint;

  @NonNull
  public final ImageView vipImg;

  @NonNull
  public final TextView vipTip;

  /**
   * Private, so instances come only through bind, which supplies the non-null arguments; the
   * constructor only assigns and checks nothing itself.
   */
  private ViewMainMeBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull View btnAuth, @NonNull LinearLayout btnCollect, @NonNull LinearLayout btnDetail,
      @NonNull View btnEdit, @NonNull LinearLayout btnFans, @NonNull LinearLayout btnFollow,
      @Nullable ImageView btnMsg, @NonNull ImageView btnSetting, @NonNull TextView btnVip,
      @NonNull LinearLayout btnWallet, @Nullable TextView coin, @NonNull TextView collectNum,
      @NonNull TextView fansNum, @NonNull FrameLayout flTop, @NonNull TextView followNum,
      @NonNull LinearLayout group0, @NonNull LinearLayout group1, @NonNull View group2,
      @NonNull LinearLayout groupCharge, @NonNull LinearLayout groupMyService,
      @NonNull View groupVip, @NonNull TextView idVal, @NonNull ImageView img0,
      @NonNull ImageView level, @NonNull ImageView levelAnchor, @Nullable TextView myCoin,
      @NonNull TextView name, @NonNull RecyclerView recyclerView1,
      @NonNull RecyclerView recyclerView2, @Nullable TextView redPoint, @NonNull ImageView sex,
      @Nullable TextView userAuthHint, @NonNull ImageView vipImg, @NonNull TextView vipTip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnAuth = btnAuth;
    this.btnCollect = btnCollect;
    this.btnDetail = btnDetail;
    this.btnEdit = btnEdit;
    this.btnFans = btnFans;
    this.btnFollow = btnFollow;
    this.btnMsg = btnMsg;
    this.btnSetting = btnSetting;
    this.btnVip = btnVip;
    this.btnWallet = btnWallet;
    this.coin = coin;
    this.collectNum = collectNum;
    this.fansNum = fansNum;
    this.flTop = flTop;
    this.followNum = followNum;
    this.group0 = group0;
    this.group1 = group1;
    this.group2 = group2;
    this.groupCharge = groupCharge;
    this.groupMyService = groupMyService;
    this.groupVip = groupVip;
    this.idVal = idVal;
    this.img0 = img0;
    this.level = level;
    this.levelAnchor = levelAnchor;
    this.myCoin = myCoin;
    this.name = name;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.redPoint = redPoint;
    this.sex = sex;
    this.userAuthHint = userAuthHint;
    this.vipImg = vipImg;
    this.vipTip = vipTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached;
    // the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout params are resolved against it, but attach is
    // always false so the returned view is the layout's own root and attachment is decided just
    // below.
    View root = inflater.inflate(R.layout.view_main_me, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so passing true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attachment, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewMainMeBinding bind(@NonNull View rootView) {
    // Each required step assigns the ID it is about to search for, so after a break this variable
    // names the first view that was missing.
    int id;
    // Any null required lookup breaks out of this labeled block, skipping all later lookups and
    // the constructor; only a full pass reaches the return inside it.
    missingId: {
      id = R.id.avatar;
      // For example, if avatar is found but btn_auth is not, id holds R.id.btn_auth at the break
      // and the exception reports btn_auth, with nothing after it searched.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_auth;
      View btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      LinearLayout btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_detail;
      LinearLayout btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      View btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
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

      // Optional view: may be absent in some layout variants
      ImageView btnMsg = ViewBindings.findChildViewById(rootView, R.id.btn_msg);

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      TextView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.btn_wallet;
      LinearLayout btnWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnWallet == null) {
        break missingId;
      }

      // Like btnMsg, this lookup neither assigns id nor breaks, so a missing coin view never
      // causes the exception and is never the ID it reports.
      TextView coin = ViewBindings.findChildViewById(rootView, R.id.coin);

      id = R.id.collect_num;
      TextView collectNum = ViewBindings.findChildViewById(rootView, id);
      if (collectNum == null) {
        break missingId;
      }

      id = R.id.fans_num;
      TextView fansNum = ViewBindings.findChildViewById(rootView, id);
      if (fansNum == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.follow_num;
      TextView followNum = ViewBindings.findChildViewById(rootView, id);
      if (followNum == null) {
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
      View group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.group_charge;
      LinearLayout groupCharge = ViewBindings.findChildViewById(rootView, id);
      if (groupCharge == null) {
        break missingId;
      }

      id = R.id.group_my_service;
      LinearLayout groupMyService = ViewBindings.findChildViewById(rootView, id);
      if (groupMyService == null) {
        break missingId;
      }

      id = R.id.group_vip;
      View groupVip = ViewBindings.findChildViewById(rootView, id);
      if (groupVip == null) {
        break missingId;
      }

      id = R.id.id_val;
      TextView idVal = ViewBindings.findChildViewById(rootView, id);
      if (idVal == null) {
        break missingId;
      }

      id = R.id.img_0;
      ImageView img0 = ViewBindings.findChildViewById(rootView, id);
      if (img0 == null) {
        break missingId;
      }

      id = R.id.level;
      ImageView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_anchor;
      ImageView levelAnchor = ViewBindings.findChildViewById(rootView, id);
      if (levelAnchor == null) {
        break missingId;
      }

      // Optional in the same way as coin: a missing my_coin view leaves myCoin null without
      // failing the bind.
      TextView myCoin = ViewBindings.findChildViewById(rootView, R.id.my_coin);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      // Optional lookup; redPoint may be null.
      TextView redPoint = ViewBindings.findChildViewById(rootView, R.id.red_point);

      id = R.id.sex;
      ImageView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      // Optional lookup; userAuthHint may be null.
      TextView userAuthHint = ViewBindings.findChildViewById(rootView, R.id.user_auth_hint);

      id = R.id.vip_img;
      ImageView vipImg = ViewBindings.findChildViewById(rootView, id);
      if (vipImg == null) {
        break missingId;
      }

      id = R.id.vip_tip;
      TextView vipTip = ViewBindings.findChildViewById(rootView, id);
      if (vipTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // required child was found.
      return new ViewMainMeBinding((LinearLayout) rootView, avatar, btnAuth, btnCollect, btnDetail,
          btnEdit, btnFans, btnFollow, btnMsg, btnSetting, btnVip, btnWallet, coin, collectNum,
          fansNum, flTop, followNum, group0, group1, group2, groupCharge, groupMyService, groupVip,
          idVal, img0, level, levelAnchor, myCoin, name, recyclerView1, recyclerView2, redPoint,
          sex, userAuthHint, vipImg, vipTip);
    }
    // Reached only through a break; getResourceName turns the numeric id into a "package:id/name"
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: the caller gets either a complete object or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
