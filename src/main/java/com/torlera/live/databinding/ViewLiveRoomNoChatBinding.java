/*
 * Gives typed, non-null access to every view of the view_live_room_no_chat layout, whose root is a
 * RelativeLayout. Control runs from either inflate overload into bind, which looks up each
 * required view id beneath the root in a fixed order and passes the results to the private
 * constructor. If any id cannot be found, bind throws a NullPointerException that names the first
 * missing id, and no binding is built. A binding holds no mutable state: every field is final and
 * set once, so callers read the fields and getRoot only after inflate or bind has returned.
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
 * Holder for the views of one inflated layout; the constructor is private, so instances come only
 * from bind, directly or through inflate.
 */
public final class ViewLiveRoomNoChatBinding implements ViewBinding {
  /**
   * Outer view of the layout and the value of getRoot; bind casts the same object into the public
   * root field, so rootView and root always refer to one instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is non-null because bind constructs a binding only after each lookup
   * has returned a view; a null here could only come from calling the constructor some other way.
   */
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
  public final LinearLayout group1;

  @NonNull
  public final LinearLayout group2;

  @NonNull
  public final FrameLayout groupChat;

  @NonNull
  public final TextView guardNum;

  @NonNull
  public final TextView idVal;

  @NonNull
  public final FrameLayout innerContainer;

  @NonNull
  public final ImageView ivPaipai;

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
  public final LinearLayout liveSwitchAutoJoinMic;

  @NonNull
  public final DrawableTextView liveTime;

  @NonNull
  public final FrameLayout luckContainer;

  @NonNull
  public final TextView name;

  /**
   * The same object as rootView, not a looked-up child; bind fills it by casting the root rather
   * than searching by id.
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
  public final TextView tvUserNum;

  @NonNull
  public final RecyclerView userRecyclerView;

  /**
   * This and vapPlayerView share the AnimView type, so swapping them in bind or the constructor
   * would still compile but wire the wrong player.
   */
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
   * Assigns its arguments without checks, relying on bind to have rejected nulls. Many parameters
   * share a type (over twenty are TextView or LinearLayout), so the argument order in bind must
   * match this list exactly; a swap compiles silently and leaves two fields pointing at each
   * other's views.
   */
  private ViewLiveRoomNoChatBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatar, @NonNull LinearLayout btnAddCorona,
      @NonNull ImageView btnCloseLive, @NonNull LinearLayout btnExclusiveRoom,
      @NonNull TextView btnFollow, @NonNull LinearLayout btnGuard,
      @NonNull LinearLayout btnMusesMode, @NonNull ImageView btnRedPack,
      @NonNull ImageView btnReport, @NonNull TextView btnVoiceRoomNotice,
      @NonNull LinearLayout btnVoiceRoomRank, @NonNull TextView btnVoiceRoomSetting,
      @NonNull LinearLayout btnVotes, @NonNull TextView coronaRankTxt,
      @NonNull FrameLayout drawGiftContainer, @NonNull GifImageView enterRoomGif,
      @NonNull MyFrameLayout2 enterRoomGroup, @NonNull TextView enterRoomWord,
      @NonNull TextView exclusiveRoomText, @NonNull TextView gifGiftTip,
      @NonNull LinearLayout gifGiftTipGroup, @NonNull FrameLayout giftGroup1,
      @NonNull FrameLayout giftGroup2, @NonNull FrameLayout giftGroupDraw,
      @NonNull LinearLayout giftRedRainCountdown, @NonNull TextView giftRedRainCountdownTime,
      @NonNull LinearLayout globalCoronaGroup, @NonNull TextView globalCoronaTip0,
      @NonNull TextView globalCoronaTip1, @NonNull TextView globalCoronaTip2,
      @NonNull HorizontalScrollView globalGiftScroll, @NonNull TextView globalGiftText,
      @NonNull FrameLayout globalGiftTipGroup, @NonNull TextView goodsFloat,
      @NonNull LinearLayout group1, @NonNull LinearLayout group2, @NonNull FrameLayout groupChat,
      @NonNull TextView guardNum, @NonNull TextView idVal, @NonNull FrameLayout innerContainer,
      @NonNull ImageView ivPaipai, @NonNull RoundedImageView jgAvatar, @NonNull ImageView jgBg,
      @NonNull TextView jgName, @NonNull RelativeLayout jgUser, @NonNull ImageView jpLiangImg,
      @NonNull LinearLayout liveSwitchAutoJoinMic, @NonNull DrawableTextView liveTime,
      @NonNull FrameLayout luckContainer, @NonNull TextView name, @NonNull RelativeLayout root,
      @NonNull StarView star, @NonNull SwitchCompat switchAutoJoinMic,
      @NonNull FrameLayout titleContainer, @NonNull TextView tvUserNum,
      @NonNull RecyclerView userRecyclerView, @NonNull AnimView vapPlayerCorona,
      @NonNull AnimView vapPlayerView, @NonNull LinearLayout voiceRoomNoticeRow,
      @NonNull TextView votes, @NonNull TextView votesName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnAddCorona = btnAddCorona;
    this.btnCloseLive = btnCloseLive;
    this.btnExclusiveRoom = btnExclusiveRoom;
    this.btnFollow = btnFollow;
    this.btnGuard = btnGuard;
    this.btnMusesMode = btnMusesMode;
    this.btnRedPack = btnRedPack;
    this.btnReport = btnReport;
    this.btnVoiceRoomNotice = btnVoiceRoomNotice;
    this.btnVoiceRoomRank = btnVoiceRoomRank;
    this.btnVoiceRoomSetting = btnVoiceRoomSetting;
    this.btnVotes = btnVotes;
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
    this.group1 = group1;
    this.group2 = group2;
    this.groupChat = groupChat;
    this.guardNum = guardNum;
    this.idVal = idVal;
    this.innerContainer = innerContainer;
    this.ivPaipai = ivPaipai;
    this.jgAvatar = jgAvatar;
    this.jgBg = jgBg;
    this.jgName = jgName;
    this.jgUser = jgUser;
    this.jpLiangImg = jpLiangImg;
    this.liveSwitchAutoJoinMic = liveSwitchAutoJoinMic;
    this.liveTime = liveTime;
    this.luckContainer = luckContainer;
    this.name = name;
    // root and rootView receive the same RelativeLayout from bind, so changes made through either
    // name affect one view.
    this.root = root;
    this.star = star;
    this.switchAutoJoinMic = switchAutoJoinMic;
    this.titleContainer = titleContainer;
    this.tvUserNum = tvUserNum;
    this.userRecyclerView = userRecyclerView;
    this.vapPlayerCorona = vapPlayerCorona;
    this.vapPlayerView = vapPlayerView;
    this.voiceRoomNoticeRow = voiceRoomNoticeRow;
    this.votes = votes;
    this.votesName = votesName;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers can use
   * RelativeLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach. With no parent, LayoutInflater does not turn the
   * root's layout_ attributes into LayoutParams, so the caller must supply LayoutParams when
   * adding the root somewhere later.
   */
  @NonNull
  public static ViewLiveRoomNoChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. A non-null parent lets the
   * root's layout_ attributes become LayoutParams suited to that parent even when attachToParent
   * is false. If attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ViewLiveRoomNoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: with true, inflate would return the parent rather than the layout root,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_live_room_no_chat, parent, false);
    // The attach happens here, after inflation, so the root added to parent is the same view that
    // bind receives and getRoot returns.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any id missing from the inflated layout makes bind throw. When attachToParent is true, the
    // root has already been added to parent by then and stays there.
    return bind(root);
  }

  /**
   * Binds an already-inflated view tree, for example one inflated elsewhere or reached through an
   * include. rootView must be a RelativeLayout holding every required id. A missing id throws a
   * NullPointerException. If every id is present but rootView is another type, the cast at the
   * root assignment throws a ClassCastException.
   */
  @NonNull
  public static ViewLiveRoomNoChatBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return, so all failures
    // share the single error path after the block.
    missingId: {
      id = R.id.avatar;
      // ViewBindings.findChildViewById returns null when no view beneath rootView has the id. The
      // result is cast to the local variable's type, so a view with the right id but a different
      // class throws a ClassCastException instead of being reported as missing.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so the error names only the earliest missing id in this
      // order; for example, if both btn_follow and votes are absent, the message names btn_follow.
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

      // gift_group_1, gift_group_2 and gift_group_draw below all bind to FrameLayout, so a mix-up
      // between these ids would not be caught by any type check.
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

      // The three global_corona_tip ids are separate TextViews checked one by one; the first of
      // them that is missing ends the lookups.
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
      FrameLayout groupChat = ViewBindings.findChildViewById(rootView, id);
      if (groupChat == null) {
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

      id = R.id.iv_paipai;
      ImageView ivPaipai = ViewBindings.findChildViewById(rootView, id);
      if (ivPaipai == null) {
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

      // After this check, every id up to name has been found, so the cast below is the only
      // remaining way for a tree with those views to fail before star.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Not looked up by id: the root is rootView itself, cast here. rootView is non-null by
      // contract, so no null check is needed, but a root of another type throws a
      // ClassCastException at this line.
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

      id = R.id.tv_user_num;
      TextView tvUserNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNum == null) {
        break missingId;
      }

      // The id mixes cases (user_recyclerView); it must match the layout's id exactly, or this
      // lookup returns null and bind reports the id as missing.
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

      // The second AnimView lookup; vap_player_corona above must also be present, or bind never
      // gets this far.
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

      // The last required id. Reaching the return below means all of the lookups succeeded.
      id = R.id.votes_name;
      TextView votesName = ViewBindings.findChildViewById(rootView, id);
      if (votesName == null) {
        break missingId;
      }

      // The cast repeats the one made for root, so both fields get the same view. The arguments
      // follow the constructor's parameter order one for one; keep them aligned with it when
      // adding or removing a view.
      return new ViewLiveRoomNoChatBinding((RelativeLayout) rootView, avatar, btnAddCorona,
          btnCloseLive, btnExclusiveRoom, btnFollow, btnGuard, btnMusesMode, btnRedPack, btnReport,
          btnVoiceRoomNotice, btnVoiceRoomRank, btnVoiceRoomSetting, btnVotes, coronaRankTxt,
          drawGiftContainer, enterRoomGif, enterRoomGroup, enterRoomWord, exclusiveRoomText,
          gifGiftTip, gifGiftTipGroup, giftGroup1, giftGroup2, giftGroupDraw, giftRedRainCountdown,
          giftRedRainCountdownTime, globalCoronaGroup, globalCoronaTip0, globalCoronaTip1,
          globalCoronaTip2, globalGiftScroll, globalGiftText, globalGiftTipGroup, goodsFloat,
          group1, group2, groupChat, guardNum, idVal, innerContainer, ivPaipai, jgAvatar, jgBg,
          jgName, jgUser, jpLiangImg, liveSwitchAutoJoinMic, liveTime, luckContainer, name, root,
          star, switchAutoJoinMic, titleContainer, tvUserNum, userRecyclerView, vapPlayerCorona,
          vapPlayerView, voiceRoomNoticeRow, votes, votesName);
    }
    // Reached only through a break, with id still set to the lookup that failed. getResourceName
    // gives the full name in package:type/entry form, so the message ends with id/ followed by the
    // entry name, such as id/votes_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view surfaces here, when binding, rather than later as a null field. The message
    // joins the fixed prefix with the resource name produced just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
