/*
 * Binds the dialog_live_user_v2 layout, whose root is a FrameLayout, to thirty-seven required
 * child views, each kept in a public final field: avatars, text fields, buttons and grouping
 * layouts. Callers get an instance either by inflating the layout, which ends in bind, or by
 * calling bind on a root they already have. bind resolves every id in the order the fields are
 * declared and builds the object only after all of them are found, so no field is ever null. A
 * single missing view aborts the whole binding with a NullPointerException that names it.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.DrawableTextView;
import com.torlera.common.views.AvatarView;
import com.torlera.common.views.CPAvatarView;
import com.torlera.live.R;

/**
 * Unlike the other dialog bindings here, the root is a FrameLayout, so getRoot and the cast in
 * bind both use that type.
 */
public final class DialogLiveUserV2Binding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * AvatarView is a project view class; the layout's avatar element must be an AvatarView or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Field types follow the layout's element classes, not the btn prefix. btnBlack and btnReport
   * are TextView and btnSetting is ImageView, while btnCloseLive and five others are Button.
   */
  @NonNull
  public final TextView btnBlack;

  @NonNull
  public final Button btnCloseLive;

  @NonNull
  public final Button btnKickOut;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final Button btnSetVoiceAdmin;

  @NonNull
  public final Button btnSetVoiceHost;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final Button btnShutDown;

  @NonNull
  public final Button btnWarning;

  /**
   * city is a DrawableTextView, so the layout must declare that class, or a subclass, for this id.
   */
  @NonNull
  public final DrawableTextView city;

  @NonNull
  public final TextView consume;

  @NonNull
  public final TextView consumeTip;

  @NonNull
  public final LinearLayout controllerGroup;

  /**
   * cpAvatar and guardAvatar share the CPAvatarView type, but each is looked up by its own id,
   * cp_avatar and guard_avatar.
   */
  @NonNull
  public final CPAvatarView cpAvatar;

  @NonNull
  public final ImageView cpBg;

  @NonNull
  public final FrameLayout cpGroup;

  /**
   * Ids mix styles: cp_group is snake case while cpLayout and cpName are camel case. Each R.id
   * reference in bind must match its layout spelling exactly.
   */
  @NonNull
  public final FrameLayout cpLayout;

  @NonNull
  public final TextView cpName;

  @NonNull
  public final TextView fans;

  @NonNull
  public final TextView follow;

  @NonNull
  public final CPAvatarView guardAvatar;

  @NonNull
  public final ImageView guardBg;

  @NonNull
  public final FrameLayout guardGroup;

  @NonNull
  public final FrameLayout guardLayout;

  @NonNull
  public final TextView guardName;

  /**
   * Pairs with R.id.id_val. bind resolves by id, not by field name, so renaming an id in the
   * layout needs the matching reference updated here.
   */
  @NonNull
  public final TextView idVal;

  @NonNull
  public final ImageView imgLevel;

  @NonNull
  public final ImageView imgNew;

  @NonNull
  public final LinearLayout impressGroup;

  @NonNull
  public final LinearLayout layoutAnchorLevel;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView sex;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TextView votes;

  @NonNull
  public final TextView votesTip;

  private DialogLiveUserV2Binding(@NonNull FrameLayout rootView, @NonNull AvatarView avatar,
      @NonNull FrameLayout bottomContainer, @NonNull TextView btnBlack,
      @NonNull Button btnCloseLive, @NonNull Button btnKickOut, @NonNull TextView btnReport,
      @NonNull Button btnSetVoiceAdmin, @NonNull Button btnSetVoiceHost,
      @NonNull ImageView btnSetting, @NonNull Button btnShutDown, @NonNull Button btnWarning,
      @NonNull DrawableTextView city, @NonNull TextView consume, @NonNull TextView consumeTip,
      @NonNull LinearLayout controllerGroup, @NonNull CPAvatarView cpAvatar,
      @NonNull ImageView cpBg, @NonNull FrameLayout cpGroup, @NonNull FrameLayout cpLayout,
      @NonNull TextView cpName, @NonNull TextView fans, @NonNull TextView follow,
      @NonNull CPAvatarView guardAvatar, @NonNull ImageView guardBg,
      @NonNull FrameLayout guardGroup, @NonNull FrameLayout guardLayout,
      @NonNull TextView guardName, @NonNull TextView idVal, @NonNull ImageView imgLevel,
      @NonNull ImageView imgNew, @NonNull LinearLayout impressGroup,
      @NonNull LinearLayout layoutAnchorLevel, @NonNull TextView name, @NonNull ImageView sex,
      @NonNull TextView sign, @NonNull TextView votes, @NonNull TextView votesTip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottomContainer = bottomContainer;
    this.btnBlack = btnBlack;
    this.btnCloseLive = btnCloseLive;
    this.btnKickOut = btnKickOut;
    this.btnReport = btnReport;
    this.btnSetVoiceAdmin = btnSetVoiceAdmin;
    this.btnSetVoiceHost = btnSetVoiceHost;
    this.btnSetting = btnSetting;
    this.btnShutDown = btnShutDown;
    this.btnWarning = btnWarning;
    this.city = city;
    this.consume = consume;
    this.consumeTip = consumeTip;
    this.controllerGroup = controllerGroup;
    this.cpAvatar = cpAvatar;
    this.cpBg = cpBg;
    this.cpGroup = cpGroup;
    this.cpLayout = cpLayout;
    this.cpName = cpName;
    this.fans = fans;
    this.follow = follow;
    this.guardAvatar = guardAvatar;
    this.guardBg = guardBg;
    this.guardGroup = guardGroup;
    this.guardLayout = guardLayout;
    this.guardName = guardName;
    this.idVal = idVal;
    this.imgLevel = imgLevel;
    this.imgNew = imgNew;
    this.impressGroup = impressGroup;
    this.layoutAnchorLevel = layoutAnchorLevel;
    this.name = name;
    this.sex = sex;
    this.sign = sign;
    this.votes = votes;
    this.votesTip = votesTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveUserV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so the
    // FrameLayout takes its size from whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveUserV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own FrameLayout. With true it
    // would return the parent instead, and the cast in bind would then receive the parent.
    View root = inflater.inflate(R.layout.dialog_live_user_v2, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveUserV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned just before each of the thirty-seven lookups, so when control leaves by
    // break it still holds the id whose lookup just returned null.
    missingId: {
      id = R.id.avatar;
      // findChildViewById returns the type of the receiving variable. A view with the right id but
      // an incompatible class throws ClassCastException on this assignment instead of breaking
      // out.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_black;
      TextView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btn_close_live;
      Button btnCloseLive = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseLive == null) {
        break missingId;
      }

      id = R.id.btn_kick_out;
      Button btnKickOut = ViewBindings.findChildViewById(rootView, id);
      if (btnKickOut == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_set_voice_admin;
      Button btnSetVoiceAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnSetVoiceAdmin == null) {
        break missingId;
      }

      id = R.id.btn_set_voice_host;
      Button btnSetVoiceHost = ViewBindings.findChildViewById(rootView, id);
      if (btnSetVoiceHost == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_shut_down;
      Button btnShutDown = ViewBindings.findChildViewById(rootView, id);
      if (btnShutDown == null) {
        break missingId;
      }

      id = R.id.btn_warning;
      Button btnWarning = ViewBindings.findChildViewById(rootView, id);
      if (btnWarning == null) {
        break missingId;
      }

      id = R.id.city;
      DrawableTextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.consume;
      TextView consume = ViewBindings.findChildViewById(rootView, id);
      if (consume == null) {
        break missingId;
      }

      id = R.id.consume_tip;
      TextView consumeTip = ViewBindings.findChildViewById(rootView, id);
      if (consumeTip == null) {
        break missingId;
      }

      id = R.id.controller_group;
      LinearLayout controllerGroup = ViewBindings.findChildViewById(rootView, id);
      if (controllerGroup == null) {
        break missingId;
      }

      id = R.id.cp_avatar;
      CPAvatarView cpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatar == null) {
        break missingId;
      }

      id = R.id.cp_bg;
      ImageView cpBg = ViewBindings.findChildViewById(rootView, id);
      if (cpBg == null) {
        break missingId;
      }

      id = R.id.cp_group;
      FrameLayout cpGroup = ViewBindings.findChildViewById(rootView, id);
      if (cpGroup == null) {
        break missingId;
      }

      id = R.id.cpLayout;
      FrameLayout cpLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpLayout == null) {
        break missingId;
      }

      id = R.id.cpName;
      TextView cpName = ViewBindings.findChildViewById(rootView, id);
      if (cpName == null) {
        break missingId;
      }

      id = R.id.fans;
      TextView fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.guard_avatar;
      CPAvatarView guardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (guardAvatar == null) {
        break missingId;
      }

      id = R.id.guard_bg;
      ImageView guardBg = ViewBindings.findChildViewById(rootView, id);
      if (guardBg == null) {
        break missingId;
      }

      id = R.id.guard_group;
      FrameLayout guardGroup = ViewBindings.findChildViewById(rootView, id);
      if (guardGroup == null) {
        break missingId;
      }

      id = R.id.guardLayout;
      FrameLayout guardLayout = ViewBindings.findChildViewById(rootView, id);
      if (guardLayout == null) {
        break missingId;
      }

      id = R.id.guardName;
      TextView guardName = ViewBindings.findChildViewById(rootView, id);
      if (guardName == null) {
        break missingId;
      }

      id = R.id.id_val;
      TextView idVal = ViewBindings.findChildViewById(rootView, id);
      if (idVal == null) {
        break missingId;
      }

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

      id = R.id.impress_group;
      LinearLayout impressGroup = ViewBindings.findChildViewById(rootView, id);
      if (impressGroup == null) {
        break missingId;
      }

      id = R.id.layoutAnchorLevel;
      LinearLayout layoutAnchorLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnchorLevel == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sex;
      ImageView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.votes;
      TextView votes = ViewBindings.findChildViewById(rootView, id);
      if (votes == null) {
        break missingId;
      }

      id = R.id.votes_tip;
      TextView votesTip = ViewBindings.findChildViewById(rootView, id);
      if (votesTip == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast requires rootView to be a FrameLayout,
      // so a LinearLayout root such as those of the other dialog layouts fails here with
      // ClassCastException.
      return new DialogLiveUserV2Binding((FrameLayout) rootView, avatar, bottomContainer, btnBlack,
          btnCloseLive, btnKickOut, btnReport, btnSetVoiceAdmin, btnSetVoiceHost, btnSetting,
          btnShutDown, btnWarning, city, consume, consumeTip, controllerGroup, cpAvatar, cpBg,
          cpGroup, cpLayout, cpName, fans, follow, guardAvatar, guardBg, guardGroup, guardLayout,
          guardName, idVal, imgLevel, imgNew, impressGroup, layoutAnchorLevel, name, sex, sign,
          votes, votesTip);
    }
    // Example: if every view up to guard_bg exists but guard_group is missing, control breaks with
    // id equal to R.id.guard_group. The twelve later lookups never run, and the message ends with
    // a name of the form package:id/guard_group.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown although no null is dereferenced, so callers handling a
    // layout without a required view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
