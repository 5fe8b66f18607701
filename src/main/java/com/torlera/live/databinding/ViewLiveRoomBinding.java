/*
 * Wraps the inflated view_live_room layout in an object holding one typed, non-null reference per
 * required child view, so callers reach those views without repeated lookups. Callers get an
 * instance from either inflate overload, which inflates the layout and then defers to bind, or by
 * calling bind directly on a view tree they already have. bind looks up every child in a fixed
 * order and fails with a NullPointerException naming the first id it cannot find. Otherwise it
 * passes all references to the private constructor, which only stores them. An instance keeps no
 * other state, so each bind call yields a fresh, independent set of references.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.DrawableTextView;
import com.torlera.common.custom.MyFrameLayout2;
import com.torlera.live.R;
import com.torlera.live.custom.StarView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Instances are immutable: every field is final and set once in the constructor, and the
 * constructor is private and called only from bind, so a held instance never has a null view
 * field.
 */
public final class ViewLiveRoomBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is the same object as the public root field,
   * which bind fills by casting rather than by a lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field except root holds the child whose resource id is the snake_case form of its
   * name, for example btn_close_live for btnCloseLive and gift_group_1 for giftGroup1; the view in
   * the layout must be the declared class or a subclass of it.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView btnCloseLive;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final TextView btnGoodsDetail;

  @NonNull
  public final LinearLayout btnGuard;

  @NonNull
  public final ImageView btnRedPack;

  @NonNull
  public final LinearLayout btnVotes;

  /**
   * Only the RecyclerView itself is bound here; no adapter or layout manager is set, so the caller
   * must attach them before any items can show.
   */
  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final FrameLayout drawGiftContainer;

  @NonNull
  public final GifImageView enterRoomGif;

  @NonNull
  public final MyFrameLayout2 enterRoomGroup;

  @NonNull
  public final TextView enterRoomWord;

  @NonNull
  public final TextView gifGiftTip;

  @NonNull
  public final LinearLayout gifGiftTipGroup;

  @NonNull
  public final FrameLayout giftGroup1;

  @NonNull
  public final FrameLayout giftGroup2;

  @NonNull
  public final FrameLayout giftGroupDraw;

  @NonNull
  public final HorizontalScrollView globalGiftScroll;

  @NonNull
  public final TextView globalGiftText;

  @NonNull
  public final FrameLayout globalGiftTipGroup;

  @NonNull
  public final TextView goodsFloat;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final ImageView goodsThumb;

  @NonNull
  public final LinearLayout group1;

  @NonNull
  public final LinearLayout group2;

  @NonNull
  public final LinearLayout groupChat;

  @NonNull
  public final LinearLayout groupGoods;

  @NonNull
  public final TextView guardNum;

  @NonNull
  public final TextView idVal;

  @NonNull
  public final FrameLayout innerContainer;

  @NonNull
  public final RoundedImageView jgAvatar;

  @NonNull
  public final ImageView jgBg;

  @NonNull
  public final TextView jgName;

  @NonNull
  public final RelativeLayout jgUser;

  @NonNull
  public final ImageView levelAnchor;

  @NonNull
  public final DrawableTextView liveTime;

  @NonNull
  public final FrameLayout luckContainer;

  @NonNull
  public final TextView name;

  /**
   * Same object as rootView; bind casts the top view instead of searching for a child, so this
   * field has no id of its own and can never trigger the missing-view error.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final StarView star;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView tvUserNum;

  @NonNull
  public final RecyclerView userRecyclerView;

  @NonNull
  public final TextView votes;

  @NonNull
  public final TextView votesName;

  /**
   * Only stores the given references in parameter order; bind is its only caller and has already
   * checked each one for null, so the constructor does no validation of its own.
   */
  private ViewLiveRoomBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull ImageView btnCloseLive, @NonNull FrameLayout btnContainer,
      @NonNull TextView btnFollow, @NonNull TextView btnGoodsDetail,
      @NonNull LinearLayout btnGuard, @NonNull ImageView btnRedPack,
      @NonNull LinearLayout btnVotes, @NonNull RecyclerView chatRecyclerView,
      @NonNull FrameLayout drawGiftContainer, @NonNull GifImageView enterRoomGif,
      @NonNull MyFrameLayout2 enterRoomGroup, @NonNull TextView enterRoomWord,
      @NonNull TextView gifGiftTip, @NonNull LinearLayout gifGiftTipGroup,
      @NonNull FrameLayout giftGroup1, @NonNull FrameLayout giftGroup2,
      @NonNull FrameLayout giftGroupDraw, @NonNull HorizontalScrollView globalGiftScroll,
      @NonNull TextView globalGiftText, @NonNull FrameLayout globalGiftTipGroup,
      @NonNull TextView goodsFloat, @NonNull TextView goodsName, @NonNull TextView goodsPrice,
      @NonNull ImageView goodsThumb, @NonNull LinearLayout group1, @NonNull LinearLayout group2,
      @NonNull LinearLayout groupChat, @NonNull LinearLayout groupGoods, @NonNull TextView guardNum,
      @NonNull TextView idVal, @NonNull FrameLayout innerContainer,
      @NonNull RoundedImageView jgAvatar, @NonNull ImageView jgBg, @NonNull TextView jgName,
      @NonNull RelativeLayout jgUser, @NonNull ImageView levelAnchor,
      @NonNull DrawableTextView liveTime, @NonNull FrameLayout luckContainer,
      @NonNull TextView name, @NonNull RelativeLayout root, @NonNull StarView star,
      @NonNull FrameLayout titleContainer, @NonNull TextView tvUserNum,
      @NonNull RecyclerView userRecyclerView, @NonNull TextView votes,
      @NonNull TextView votesName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnCloseLive = btnCloseLive;
    this.btnContainer = btnContainer;
    this.btnFollow = btnFollow;
    this.btnGoodsDetail = btnGoodsDetail;
    this.btnGuard = btnGuard;
    this.btnRedPack = btnRedPack;
    this.btnVotes = btnVotes;
    this.chatRecyclerView = chatRecyclerView;
    this.drawGiftContainer = drawGiftContainer;
    this.enterRoomGif = enterRoomGif;
    this.enterRoomGroup = enterRoomGroup;
    this.enterRoomWord = enterRoomWord;
    this.gifGiftTip = gifGiftTip;
    this.gifGiftTipGroup = gifGiftTipGroup;
    this.giftGroup1 = giftGroup1;
    this.giftGroup2 = giftGroup2;
    this.giftGroupDraw = giftGroupDraw;
    this.globalGiftScroll = globalGiftScroll;
    this.globalGiftText = globalGiftText;
    this.globalGiftTipGroup = globalGiftTipGroup;
    this.goodsFloat = goodsFloat;
    this.goodsName = goodsName;
    this.goodsPrice = goodsPrice;
    this.goodsThumb = goodsThumb;
    this.group1 = group1;
    this.group2 = group2;
    this.groupChat = groupChat;
    this.groupGoods = groupGoods;
    this.guardNum = guardNum;
    this.idVal = idVal;
    this.innerContainer = innerContainer;
    this.jgAvatar = jgAvatar;
    this.jgBg = jgBg;
    this.jgName = jgName;
    this.jgUser = jgUser;
    this.levelAnchor = levelAnchor;
    this.liveTime = liveTime;
    this.luckContainer = luckContainer;
    this.name = name;
    this.root = root;
    this.star = star;
    this.titleContainer = titleContainer;
    this.tvUserNum = tvUserNum;
    this.userRecyclerView = userRecyclerView;
    this.votes = votes;
    this.votesName = votesName;
  }

  /**
   * Narrows ViewBinding.getRoot from View to RelativeLayout, so callers can use RelativeLayout
   * methods on the result without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root's layout_ attributes are not turned into
   * LayoutParams and the view is left unattached, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ViewLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards, so the parent still
   * supplies LayoutParams for the root while bind receives the inflated layout root; with true,
   * LayoutInflater would return the parent instead.
   */
  @NonNull
  public static ViewLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_room, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown with the
    // inflated view already added to parent.
    return bind(root);
  }

  /**
   * Checks every required child of an existing view tree and builds the binding; rootView must be
   * the top view of this layout, since it is cast to RelativeLayout and each id is looked up
   * beneath it.
   */
  @NonNull
  public static ViewLiveRoomBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first null, so when several children are absent
    // only the first one in this order, starting with avatar, is reported.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed;
      // findChildViewById searches rootView's descendants and returns null when none has that id.
      id = R.id.avatar;
      // findChildViewById is generic and the cast to the declared type happens at this assignment,
      // so a child of the wrong class throws ClassCastException here instead of the missing-view
      // error.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_close_live;
      ImageView btnCloseLive = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseLive == null) {
        break missingId;
      }

      id = R.id.btn_container;
      FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_goods_detail;
      TextView btnGoodsDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnGoodsDetail == null) {
        break missingId;
      }

      id = R.id.btn_guard;
      LinearLayout btnGuard = ViewBindings.findChildViewById(rootView, id);
      if (btnGuard == null) {
        break missingId;
      }

      id = R.id.btn_red_pack;
      ImageView btnRedPack = ViewBindings.findChildViewById(rootView, id);
      if (btnRedPack == null) {
        break missingId;
      }

      id = R.id.btn_votes;
      LinearLayout btnVotes = ViewBindings.findChildViewById(rootView, id);
      if (btnVotes == null) {
        break missingId;
      }

      id = R.id.chat_recyclerView;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.draw_gift_container;
      FrameLayout drawGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawGiftContainer == null) {
        break missingId;
      }

      id = R.id.enter_room_gif;
      GifImageView enterRoomGif = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomGif == null) {
        break missingId;
      }

      id = R.id.enter_room_group;
      // The view at enter_room_group must be a MyFrameLayout2 or a subclass; a plain FrameLayout
      // there is found by the lookup but fails the implicit cast.
      MyFrameLayout2 enterRoomGroup = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomGroup == null) {
        break missingId;
      }

      id = R.id.enter_room_word;
      TextView enterRoomWord = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomWord == null) {
        break missingId;
      }

      id = R.id.gif_gift_tip;
      TextView gifGiftTip = ViewBindings.findChildViewById(rootView, id);
      if (gifGiftTip == null) {
        break missingId;
      }

      id = R.id.gif_gift_tip_group;
      LinearLayout gifGiftTipGroup = ViewBindings.findChildViewById(rootView, id);
      if (gifGiftTipGroup == null) {
        break missingId;
      }

      id = R.id.gift_group_1;
      FrameLayout giftGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (giftGroup1 == null) {
        break missingId;
      }

      id = R.id.gift_group_2;
      FrameLayout giftGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (giftGroup2 == null) {
        break missingId;
      }

      id = R.id.gift_group_draw;
      FrameLayout giftGroupDraw = ViewBindings.findChildViewById(rootView, id);
      if (giftGroupDraw == null) {
        break missingId;
      }

      id = R.id.global_gift_scroll;
      HorizontalScrollView globalGiftScroll = ViewBindings.findChildViewById(rootView, id);
      if (globalGiftScroll == null) {
        break missingId;
      }

      id = R.id.global_gift_text;
      TextView globalGiftText = ViewBindings.findChildViewById(rootView, id);
      if (globalGiftText == null) {
        break missingId;
      }

      id = R.id.global_gift_tip_group;
      FrameLayout globalGiftTipGroup = ViewBindings.findChildViewById(rootView, id);
      if (globalGiftTipGroup == null) {
        break missingId;
      }

      id = R.id.goods_float;
      TextView goodsFloat = ViewBindings.findChildViewById(rootView, id);
      if (goodsFloat == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.goods_thumb;
      ImageView goodsThumb = ViewBindings.findChildViewById(rootView, id);
      if (goodsThumb == null) {
        break missingId;
      }

      id = R.id.group_1;
      LinearLayout group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.group_2;
      LinearLayout group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.group_chat;
      LinearLayout groupChat = ViewBindings.findChildViewById(rootView, id);
      if (groupChat == null) {
        break missingId;
      }

      id = R.id.group_goods;
      LinearLayout groupGoods = ViewBindings.findChildViewById(rootView, id);
      if (groupGoods == null) {
        break missingId;
      }

      id = R.id.guard_num;
      TextView guardNum = ViewBindings.findChildViewById(rootView, id);
      if (guardNum == null) {
        break missingId;
      }

      id = R.id.id_val;
      TextView idVal = ViewBindings.findChildViewById(rootView, id);
      if (idVal == null) {
        break missingId;
      }

      id = R.id.inner_container;
      FrameLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.jg_avatar;
      RoundedImageView jgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (jgAvatar == null) {
        break missingId;
      }

      id = R.id.jg_bg;
      ImageView jgBg = ViewBindings.findChildViewById(rootView, id);
      if (jgBg == null) {
        break missingId;
      }

      id = R.id.jg_name;
      TextView jgName = ViewBindings.findChildViewById(rootView, id);
      if (jgName == null) {
        break missingId;
      }

      id = R.id.jg_user;
      RelativeLayout jgUser = ViewBindings.findChildViewById(rootView, id);
      if (jgUser == null) {
        break missingId;
      }

      id = R.id.level_anchor;
      ImageView levelAnchor = ViewBindings.findChildViewById(rootView, id);
      if (levelAnchor == null) {
        break missingId;
      }

      id = R.id.live_time;
      // Same type rule: live_time must be a DrawableTextView in the layout, not just any TextView.
      DrawableTextView liveTime = ViewBindings.findChildViewById(rootView, id);
      if (liveTime == null) {
        break missingId;
      }

      id = R.id.luck_container;
      FrameLayout luckContainer = ViewBindings.findChildViewById(rootView, id);
      if (luckContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // No lookup and no null check: the top view itself fills root, and a top view that is not a
      // RelativeLayout throws ClassCastException here, after every earlier lookup has already
      // succeeded.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.star;
      StarView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_user_num;
      TextView tvUserNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNum == null) {
        break missingId;
      }

      id = R.id.user_recyclerView;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      id = R.id.votes;
      TextView votes = ViewBindings.findChildViewById(rootView, id);
      if (votes == null) {
        break missingId;
      }

      id = R.id.votes_name;
      TextView votesName = ViewBindings.findChildViewById(rootView, id);
      if (votesName == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the arguments follow the constructor's
      // parameter order, and rootView is cast again for the private field, so rootView and root
      // end up as the same object.
      return new ViewLiveRoomBinding((RelativeLayout) rootView, avatar, btnCloseLive, btnContainer,
          btnFollow, btnGoodsDetail, btnGuard, btnRedPack, btnVotes, chatRecyclerView,
          drawGiftContainer, enterRoomGif, enterRoomGroup, enterRoomWord, gifGiftTip,
          gifGiftTipGroup, giftGroup1, giftGroup2, giftGroupDraw, globalGiftScroll, globalGiftText,
          globalGiftTipGroup, goodsFloat, goodsName, goodsPrice, goodsThumb, group1, group2,
          groupChat, groupGoods, guardNum, idVal, innerContainer, jgAvatar, jgBg, jgName, jgUser,
          levelAnchor, liveTime, luckContainer, name, root, star, titleContainer, tvUserNum,
          userRecyclerView, votes, votesName);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry, so the
    // message names the child, for example ending in id/btn_follow when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true; a caller that wants to
    // tolerate a missing child must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
