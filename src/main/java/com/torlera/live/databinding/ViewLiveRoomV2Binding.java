/*
 * Binds the live-room layout view_live_room_v2 to typed fields, so callers reach its child views
 * without their own findViewById calls. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated tree to bind. Both paths end in bind, which looks
 * up each required id under the root and hands the results to the private constructor. If any id
 * is absent, bind stops at that id and throws, so a binding object exists only when every listed
 * view was found. Two of the ids lead to nested bindings instead of plain views, and the root
 * RelativeLayout is stored twice, as rootView and as root.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.DrawableTextView;
import com.torlera.common.custom.MyFrameLayout2;
import com.torlera.common.views.AvatarView;
import com.torlera.live.R;
import com.torlera.live.custom.StarView;
import com.tencent.qgame.animplayer.AnimView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds no state beyond its final view references; the shown code keeps no listeners and changes
 * nothing on the views it stores. Because the constructor is private, bind is the only way to get
 * an instance, and each instance is tied to the one view tree it was bound to. Inflating again
 * gives a new tree that needs a new binding, while references from an older binding keep pointing
 * at the old views.
 */
public final class ViewLiveRoomV2Binding implements ViewBinding {
  /**
   * Backing value for getRoot. It is the same object as the public root field, because bind passes
   * one RelativeLayout for both constructor parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout auction1;

  @NonNull
  public final LinearLayout auction2;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final LinearLayout btnAddCorona;

  @NonNull
  public final ImageView btnCloseLive;

  @NonNull
  public final LinearLayout btnExclusiveRoom;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final TextView btnGoodsDetail;

  @NonNull
  public final LinearLayout btnGuard;

  @NonNull
  public final LinearLayout btnMusesMode;

  @NonNull
  public final ImageView btnRedPack;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final TextView btnVoiceRoomNotice;

  @NonNull
  public final LinearLayout btnVoiceRoomRank;

  @NonNull
  public final TextView btnVoiceRoomSetting;

  @NonNull
  public final LinearLayout btnVotes;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final TextView coronaRankTxt;

  @NonNull
  public final FrameLayout drawGiftContainer;

  @NonNull
  public final GifImageView enterRoomGif;

  @NonNull
  public final MyFrameLayout2 enterRoomGroup;

  @NonNull
  public final TextView enterRoomWord;

  @NonNull
  public final TextView exclusiveRoomText;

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
  public final LinearLayout giftRedRainCountdown;

  @NonNull
  public final TextView giftRedRainCountdownTime;

  @NonNull
  public final LinearLayout globalCoronaGroup;

  @NonNull
  public final TextView globalCoronaTip0;

  @NonNull
  public final TextView globalCoronaTip1;

  @NonNull
  public final TextView globalCoronaTip2;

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
  public final RelativeLayout groupChat;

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
  public final ImageView jpLiangImg;

  @NonNull
  public final ImageView levelAnchor;

  @NonNull
  public final LinearLayout liveSwitchAutoJoinMic;

  @NonNull
  public final DrawableTextView liveTime;

  @NonNull
  public final FrameLayout luckContainer;

  @NonNull
  public final TextView name;

  /**
   * Not a View but a binding built by ViewPkAvatarListBinding.bind on the view with id
   * pk_avatar_container. Views inside that subtree are reached through this object, not through
   * fields on the outer binding.
   */
  @NonNull
  public final ViewPkAvatarListBinding pkAvatarContainer;

  /**
   * Same pattern as pkAvatarContainer: this holds the binding made by ViewPkBarBinding.bind on the
   * view with id pk_bar_container.
   */
  @NonNull
  public final ViewPkBarBinding pkBarContainer;

  /**
   * Unlike the two pk fields above it, this is a plain LinearLayout stored directly, with no
   * nested binding in between.
   */
  @NonNull
  public final LinearLayout pkUnifiedContainer;

  @NonNull
  public final LinearLayout rightButtonsContainer;

  @NonNull
  public final RelativeLayout rlAuction;

  /**
   * The layout's top RelativeLayout itself, not a child. bind obtains it by casting rootView, so
   * root and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final StarView star;

  @NonNull
  public final SwitchCompat switchAutoJoinMic;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserNum;

  @NonNull
  public final RecyclerView userRecyclerView;

  @NonNull
  public final AnimView vapPlayerCorona;

  @NonNull
  public final AnimView vapPlayerView;

  @NonNull
  public final LinearLayout voiceRoomNoticeRow;

  @NonNull
  public final TextView votes;

  @NonNull
  public final TextView votesName;

  /**
   * Called only from bind, after every lookup has succeeded, so no argument arrives null. Many
   * parameters share a type, such as the many TextView ones, so the call in bind must match this
   * list position by position. Swapping two same-typed arguments would still compile and would
   * wire a field to the wrong view.
   */
  private ViewLiveRoomV2Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout auction1,
      @NonNull LinearLayout auction2, @NonNull AvatarView avatar,
      @NonNull LinearLayout btnAddCorona, @NonNull ImageView btnCloseLive,
      @NonNull LinearLayout btnExclusiveRoom, @NonNull TextView btnFollow,
      @NonNull TextView btnGoodsDetail, @NonNull LinearLayout btnGuard,
      @NonNull LinearLayout btnMusesMode, @NonNull ImageView btnRedPack,
      @NonNull ImageView btnReport, @NonNull TextView btnVoiceRoomNotice,
      @NonNull LinearLayout btnVoiceRoomRank, @NonNull TextView btnVoiceRoomSetting,
      @NonNull LinearLayout btnVotes, @NonNull RecyclerView chatRecyclerView,
      @NonNull TextView coronaRankTxt, @NonNull FrameLayout drawGiftContainer,
      @NonNull GifImageView enterRoomGif, @NonNull MyFrameLayout2 enterRoomGroup,
      @NonNull TextView enterRoomWord, @NonNull TextView exclusiveRoomText,
      @NonNull TextView gifGiftTip, @NonNull LinearLayout gifGiftTipGroup,
      @NonNull FrameLayout giftGroup1, @NonNull FrameLayout giftGroup2,
      @NonNull FrameLayout giftGroupDraw, @NonNull LinearLayout giftRedRainCountdown,
      @NonNull TextView giftRedRainCountdownTime, @NonNull LinearLayout globalCoronaGroup,
      @NonNull TextView globalCoronaTip0, @NonNull TextView globalCoronaTip1,
      @NonNull TextView globalCoronaTip2, @NonNull HorizontalScrollView globalGiftScroll,
      @NonNull TextView globalGiftText, @NonNull FrameLayout globalGiftTipGroup,
      @NonNull TextView goodsFloat, @NonNull TextView goodsName, @NonNull TextView goodsPrice,
      @NonNull ImageView goodsThumb, @NonNull LinearLayout group1, @NonNull LinearLayout group2,
      @NonNull RelativeLayout groupChat, @NonNull LinearLayout groupGoods,
      @NonNull TextView guardNum, @NonNull TextView idVal, @NonNull FrameLayout innerContainer,
      @NonNull RoundedImageView jgAvatar, @NonNull ImageView jgBg, @NonNull TextView jgName,
      @NonNull RelativeLayout jgUser, @NonNull ImageView jpLiangImg,
      @NonNull ImageView levelAnchor, @NonNull LinearLayout liveSwitchAutoJoinMic,
      @NonNull DrawableTextView liveTime, @NonNull FrameLayout luckContainer,
      @NonNull TextView name, @NonNull ViewPkAvatarListBinding pkAvatarContainer,
      @NonNull ViewPkBarBinding pkBarContainer, @NonNull LinearLayout pkUnifiedContainer,
      @NonNull LinearLayout rightButtonsContainer, @NonNull RelativeLayout rlAuction,
      @NonNull RelativeLayout root, @NonNull StarView star,
      @NonNull SwitchCompat switchAutoJoinMic, @NonNull FrameLayout titleContainer,
      @NonNull TextView tvContent, @NonNull TextView tvCurrentPrice, @NonNull TextView tvName,
      @NonNull TextView tvStartPrice, @NonNull TextView tvTime, @NonNull TextView tvUserNum,
      @NonNull RecyclerView userRecyclerView, @NonNull AnimView vapPlayerCorona,
      @NonNull AnimView vapPlayerView, @NonNull LinearLayout voiceRoomNoticeRow,
      @NonNull TextView votes, @NonNull TextView votesName) {
    this.rootView = rootView;
    this.auction1 = auction1;
    this.auction2 = auction2;
    this.avatar = avatar;
    this.btnAddCorona = btnAddCorona;
    this.btnCloseLive = btnCloseLive;
    this.btnExclusiveRoom = btnExclusiveRoom;
    this.btnFollow = btnFollow;
    this.btnGoodsDetail = btnGoodsDetail;
    this.btnGuard = btnGuard;
    this.btnMusesMode = btnMusesMode;
    this.btnRedPack = btnRedPack;
    this.btnReport = btnReport;
    this.btnVoiceRoomNotice = btnVoiceRoomNotice;
    this.btnVoiceRoomRank = btnVoiceRoomRank;
    this.btnVoiceRoomSetting = btnVoiceRoomSetting;
    this.btnVotes = btnVotes;
    this.chatRecyclerView = chatRecyclerView;
    this.coronaRankTxt = coronaRankTxt;
    this.drawGiftContainer = drawGiftContainer;
    this.enterRoomGif = enterRoomGif;
    this.enterRoomGroup = enterRoomGroup;
    this.enterRoomWord = enterRoomWord;
    this.exclusiveRoomText = exclusiveRoomText;
    this.gifGiftTip = gifGiftTip;
    this.gifGiftTipGroup = gifGiftTipGroup;
    this.giftGroup1 = giftGroup1;
    this.giftGroup2 = giftGroup2;
    this.giftGroupDraw = giftGroupDraw;
    this.giftRedRainCountdown = giftRedRainCountdown;
    this.giftRedRainCountdownTime = giftRedRainCountdownTime;
    this.globalCoronaGroup = globalCoronaGroup;
    this.globalCoronaTip0 = globalCoronaTip0;
    this.globalCoronaTip1 = globalCoronaTip1;
    this.globalCoronaTip2 = globalCoronaTip2;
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
    this.jpLiangImg = jpLiangImg;
    this.levelAnchor = levelAnchor;
    this.liveSwitchAutoJoinMic = liveSwitchAutoJoinMic;
    this.liveTime = liveTime;
    this.luckContainer = luckContainer;
    this.name = name;
    this.pkAvatarContainer = pkAvatarContainer;
    this.pkBarContainer = pkBarContainer;
    this.pkUnifiedContainer = pkUnifiedContainer;
    this.rightButtonsContainer = rightButtonsContainer;
    this.rlAuction = rlAuction;
    this.root = root;
    this.star = star;
    this.switchAutoJoinMic = switchAutoJoinMic;
    this.titleContainer = titleContainer;
    this.tvContent = tvContent;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvName = tvName;
    this.tvStartPrice = tvStartPrice;
    this.tvTime = tvTime;
    this.tvUserNum = tvUserNum;
    this.userRecyclerView = userRecyclerView;
    this.vapPlayerCorona = vapPlayerCorona;
    this.vapPlayerView = vapPlayerView;
    this.voiceRoomNoticeRow = voiceRoomNoticeRow;
    this.votes = votes;
    this.votesName = votesName;
  }

  /**
   * Returns the top RelativeLayout of the bound tree, the view a caller adds to a container or
   * passes to setContentView. The return type is narrowed from View because the root is known to
   * be a RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
   * build LayoutParams from the root's layout attributes, so the caller must supply them when
   * adding the returned root somewhere.
   */
  @NonNull
  public static ViewLiveRoomV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and binds it. Passing a parent with
   * attachToParent false still lets LayoutInflater create LayoutParams of the parent's type from
   * the root's layout attributes, and those are used if the root is added later. When
   * attachToParent is true, parent must not be null, because the add step calls a method on it.
   */
  @NonNull
  public static ViewLiveRoomV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller wants the view attached. With true,
    // LayoutInflater would return the parent instead of the newly inflated view, and bind needs
    // the new layout root to search and cast.
    View root = inflater.inflate(R.layout.view_live_room_v2, parent, false);
    // Adding the view by hand after inflation gives the same end result as attachToRoot true while
    // still handing bind the new root. A null parent with attachToParent true throws
    // NullPointerException here, before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind reports a missing id as NullPointerException. If attachToParent was true, the root has
    // already been added to parent by then, so a failure here leaves the inflated views inside the
    // parent.
    return bind(root);
  }

  /**
   * Binds an existing view tree of this layout, for example one inflated by other code. rootView
   * must be a RelativeLayout, and every required id must exist under it with the expected class.
   * The ids are checked in alphabetical order of field name, not in layout order, so the id named
   * in the exception is the first missing one in that order.
   */
  @NonNull
  public static ViewLiveRoomV2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its id.
    int id;
    // Every null check breaks out of this labeled block, skipping the return at its end and
    // landing on the exception code below it. id is declared before the block so that it stays in
    // scope after the block ends.
    missingId: {
      id = R.id.auction1;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the id is absent. Its return type is inferred from the variable, so a view found
      // under this id but of a class other than LinearLayout raises ClassCastException here
      // instead of taking the null path.
      LinearLayout auction1 = ViewBindings.findChildViewById(rootView, id);
      if (auction1 == null) {
        break missingId;
      }

      // Worked case of the order rule: if auction2 and votes are both absent, the block is left
      // here with id set to auction2. The later votes lookup never runs, so only auction2 is
      // reported, and once it is present a second run reports votes.
      id = R.id.auction2;
      LinearLayout auction2 = ViewBindings.findChildViewById(rootView, id);
      if (auction2 == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_add_corona;
      LinearLayout btnAddCorona = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCorona == null) {
        break missingId;
      }

      id = R.id.btn_close_live;
      ImageView btnCloseLive = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseLive == null) {
        break missingId;
      }

      id = R.id.btn_exclusive_room;
      LinearLayout btnExclusiveRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnExclusiveRoom == null) {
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

      id = R.id.btn_muses_mode;
      LinearLayout btnMusesMode = ViewBindings.findChildViewById(rootView, id);
      if (btnMusesMode == null) {
        break missingId;
      }

      id = R.id.btn_red_pack;
      ImageView btnRedPack = ViewBindings.findChildViewById(rootView, id);
      if (btnRedPack == null) {
        break missingId;
      }

      id = R.id.btn_report;
      ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_voice_room_notice;
      TextView btnVoiceRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceRoomNotice == null) {
        break missingId;
      }

      id = R.id.btn_voice_room_rank;
      LinearLayout btnVoiceRoomRank = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceRoomRank == null) {
        break missingId;
      }

      id = R.id.btn_voice_room_setting;
      TextView btnVoiceRoomSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceRoomSetting == null) {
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

      id = R.id.corona_rank_txt;
      TextView coronaRankTxt = ViewBindings.findChildViewById(rootView, id);
      if (coronaRankTxt == null) {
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
      MyFrameLayout2 enterRoomGroup = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomGroup == null) {
        break missingId;
      }

      id = R.id.enter_room_word;
      TextView enterRoomWord = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomWord == null) {
        break missingId;
      }

      id = R.id.exclusive_room_text;
      TextView exclusiveRoomText = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveRoomText == null) {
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

      id = R.id.gift_red_rain_countdown;
      LinearLayout giftRedRainCountdown = ViewBindings.findChildViewById(rootView, id);
      if (giftRedRainCountdown == null) {
        break missingId;
      }

      id = R.id.gift_red_rain_countdown_time;
      TextView giftRedRainCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (giftRedRainCountdownTime == null) {
        break missingId;
      }

      id = R.id.global_corona_group;
      LinearLayout globalCoronaGroup = ViewBindings.findChildViewById(rootView, id);
      if (globalCoronaGroup == null) {
        break missingId;
      }

      id = R.id.global_corona_tip_0;
      TextView globalCoronaTip0 = ViewBindings.findChildViewById(rootView, id);
      if (globalCoronaTip0 == null) {
        break missingId;
      }

      id = R.id.global_corona_tip_1;
      TextView globalCoronaTip1 = ViewBindings.findChildViewById(rootView, id);
      if (globalCoronaTip1 == null) {
        break missingId;
      }

      id = R.id.global_corona_tip_2;
      TextView globalCoronaTip2 = ViewBindings.findChildViewById(rootView, id);
      if (globalCoronaTip2 == null) {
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
      RelativeLayout groupChat = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.jp_liang_img;
      ImageView jpLiangImg = ViewBindings.findChildViewById(rootView, id);
      if (jpLiangImg == null) {
        break missingId;
      }

      id = R.id.level_anchor;
      ImageView levelAnchor = ViewBindings.findChildViewById(rootView, id);
      if (levelAnchor == null) {
        break missingId;
      }

      id = R.id.live_switch_auto_join_mic;
      LinearLayout liveSwitchAutoJoinMic = ViewBindings.findChildViewById(rootView, id);
      if (liveSwitchAutoJoinMic == null) {
        break missingId;
      }

      id = R.id.live_time;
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

      id = R.id.pk_avatar_container;
      // Looked up as a plain View because it is not stored itself; it only feeds the nested
      // binding built below.
      View pkAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkAvatarContainer == null) {
        break missingId;
      }
      // The nested binding is built right after the lookup and before pk_bar_container is
      // searched, so whatever ViewPkAvatarListBinding.bind does runs at this point in the order.
      // Only the binding reaches the constructor, and the View local is dropped.
      ViewPkAvatarListBinding binding_pkAvatarContainer = ViewPkAvatarListBinding.bind(pkAvatarContainer);

      id = R.id.pk_bar_container;
      View pkBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkBarContainer == null) {
        break missingId;
      }
      // Same handling as pk_avatar_container: only the ViewPkBarBinding result is passed on.
      ViewPkBarBinding binding_pkBarContainer = ViewPkBarBinding.bind(pkBarContainer);

      id = R.id.pk_unified_container;
      LinearLayout pkUnifiedContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkUnifiedContainer == null) {
        break missingId;
      }

      id = R.id.right_buttons_container;
      LinearLayout rightButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonsContainer == null) {
        break missingId;
      }

      id = R.id.rl_auction;
      RelativeLayout rlAuction = ViewBindings.findChildViewById(rootView, id);
      if (rlAuction == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup, because findChildViewById never examines
      // rootView itself. The cast sits in alphabetical position among the lookups, so a rootView
      // that is not a RelativeLayout fails here with ClassCastException only after every lookup up
      // to rl_auction has succeeded. A missing earlier id is therefore reported first.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.star;
      StarView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.switch_auto_join_mic;
      SwitchCompat switchAutoJoinMic = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoJoinMic == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_start_price;
      TextView tvStartPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      id = R.id.vap_player_corona;
      AnimView vapPlayerCorona = ViewBindings.findChildViewById(rootView, id);
      if (vapPlayerCorona == null) {
        break missingId;
      }

      id = R.id.vap_player_view;
      AnimView vapPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (vapPlayerView == null) {
        break missingId;
      }

      id = R.id.voice_room_notice_row;
      LinearLayout voiceRoomNoticeRow = ViewBindings.findChildViewById(rootView, id);
      if (voiceRoomNoticeRow == null) {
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

      // This second cast of rootView cannot fail once the cast to root has succeeded, and it
      // passes the same object for both the rootView and root parameters.
      return new ViewLiveRoomV2Binding((RelativeLayout) rootView, auction1, auction2, avatar,
          btnAddCorona, btnCloseLive, btnExclusiveRoom, btnFollow, btnGoodsDetail, btnGuard,
          btnMusesMode, btnRedPack, btnReport, btnVoiceRoomNotice, btnVoiceRoomRank,
          btnVoiceRoomSetting, btnVotes, chatRecyclerView, coronaRankTxt, drawGiftContainer,
          enterRoomGif, enterRoomGroup, enterRoomWord, exclusiveRoomText, gifGiftTip,
          gifGiftTipGroup, giftGroup1, giftGroup2, giftGroupDraw, giftRedRainCountdown,
          giftRedRainCountdownTime, globalCoronaGroup, globalCoronaTip0, globalCoronaTip1,
          globalCoronaTip2, globalGiftScroll, globalGiftText, globalGiftTipGroup, goodsFloat,
          goodsName, goodsPrice, goodsThumb, group1, group2, groupChat, groupGoods, guardNum, idVal,
          innerContainer, jgAvatar, jgBg, jgName, jgUser, jpLiangImg, levelAnchor,
          liveSwitchAutoJoinMic, liveTime, luckContainer, name, binding_pkAvatarContainer,
          binding_pkBarContainer, pkUnifiedContainer, rightButtonsContainer, rlAuction, root, star,
          switchAutoJoinMic, titleContainer, tvContent, tvCurrentPrice, tvName, tvStartPrice,
          tvTime, tvUserNum, userRecyclerView, vapPlayerCorona, vapPlayerView, voiceRoomNoticeRow,
          votes, votesName);
    }
    // Reached only through a break, so id holds the first view that was not found. The label and
    // this local share the name missingId without conflict, because Java keeps labels in a
    // separate namespace. getResourceName yields the full "package:type/entry" form, for example
    // "com.torlera.live:id/btn_follow" when btn_follow is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it. A mismatch between this class and the layout therefore surfaces at bind time, naming the
    // id, and not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
