/*
 * Binds the item_live_chat row, a FrameLayout root holding a normal chat layout, an exclusive-room
 * chat layout, several nameplate groups (auction, cp, guardian) and a set of badge images around
 * the avatar, name and message text. inflate inflates the layout, optionally attaches it, and
 * hands the root to bind. bind resolves all 24 children one after another by id and builds the
 * binding only when every one of them is present. The first id that cannot be found is reported in
 * a NullPointerException.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

/**
 @noinspection ALL*/
public final class ItemLiveChatBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, so normalChatContainer and exclusiveRoomChatContainer can overlap
   * inside it; which one shows depends on the caller's visibility settings.
   */
  private final FrameLayout rootView;

  /**
   * Each nameplate comes as a LinearLayout container paired with a TextView, and both views of the
   * pair are required by bind.
   */
  public final LinearLayout auctionNameplateContainer;

  public final TextView auctionNameplateText;

  public final LinearLayout chatContainer;

  public final ImageView cpImg;

  public final LinearLayout cpNameplateContainer;

  public final TextView cpNameplateText;

  public final LinearLayout exclusiveRoomChatContainer;

  public final TextView exclusiveRoomText;

  public final TextView exclusiveRoomUserName;

  public final ImageView guard;

  public final LinearLayout guardianNameplateContainer;

  public final TextView guardianNameplateText;

  public final ImageView imgNew;

  public final ImageView imgsex;

  public final ImageView level;

  public final LinearLayout liangGroup;

  public final ImageView liangImg;

  public final ImageView manage;

  /**
   * This is a FrameLayout while the other containers are LinearLayouts, and the type in bind's
   * lookup must match it or the assignment cast fails.
   */
  public final FrameLayout normalChatContainer;

  public final ImageView sysIcon;

  public final TextView text;

  /**
   * AvatarView comes from the com.torlera.common.views package rather than the platform widgets,
   * so changing its class in the layout means changing this field type too.
   */
  public final AvatarView userAvatar;

  public final TextView userName;

  public final ImageView vip;

  /**
   * The constructor is private, so instances only come from bind, which passes in non-null views
   * only; every public field is therefore non-null.
   */
  private ItemLiveChatBinding(FrameLayout rootView, LinearLayout auctionNameplateContainer,
      TextView auctionNameplateText, LinearLayout chatContainer, ImageView cpImg,
      LinearLayout cpNameplateContainer, TextView cpNameplateText,
      LinearLayout exclusiveRoomChatContainer, TextView exclusiveRoomText,
      TextView exclusiveRoomUserName, ImageView guard, LinearLayout guardianNameplateContainer,
      TextView guardianNameplateText, ImageView imgNew, ImageView imgsex, ImageView level,
      LinearLayout liangGroup, ImageView liangImg, ImageView manage,
      FrameLayout normalChatContainer, ImageView sysIcon, TextView text, AvatarView userAvatar,
      TextView userName, ImageView vip) {
    this.rootView = rootView;
    this.auctionNameplateContainer = auctionNameplateContainer;
    this.auctionNameplateText = auctionNameplateText;
    this.chatContainer = chatContainer;
    this.cpImg = cpImg;
    this.cpNameplateContainer = cpNameplateContainer;
    this.cpNameplateText = cpNameplateText;
    this.exclusiveRoomChatContainer = exclusiveRoomChatContainer;
    this.exclusiveRoomText = exclusiveRoomText;
    this.exclusiveRoomUserName = exclusiveRoomUserName;
    this.guard = guard;
    this.guardianNameplateContainer = guardianNameplateContainer;
    this.guardianNameplateText = guardianNameplateText;
    this.imgNew = imgNew;
    this.imgsex = imgsex;
    this.level = level;
    this.liangGroup = liangGroup;
    this.liangImg = liangImg;
    this.manage = manage;
    this.normalChatContainer = normalChatContainer;
    this.sysIcon = sysIcon;
    this.text = text;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.vip = vip;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemLiveChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLiveChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false is passed to the inflater so the root picks up the parent's layout
    // params without being added yet; adding happens on the next lines only when requested.
    View root = inflater.inflate(R.layout.item_live_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLiveChatBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The 24 lookups run in alphabetical order of id name, and the first miss breaks out with id
    // still set to that miss.
    missingId: {
      id = R.id.auction_nameplate_container;
      // findChildViewById searches the children of rootView, not rootView itself, and returns the
      // first match it meets while walking them in order.
      LinearLayout auctionNameplateContainer = ViewBindings.findChildViewById(rootView, id);
      if (auctionNameplateContainer == null) {
        break missingId;
      }

      id = R.id.auction_nameplate_text;
      TextView auctionNameplateText = ViewBindings.findChildViewById(rootView, id);
      if (auctionNameplateText == null) {
        break missingId;
      }

      id = R.id.chat_container;
      LinearLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.cp_img;
      ImageView cpImg = ViewBindings.findChildViewById(rootView, id);
      if (cpImg == null) {
        break missingId;
      }

      id = R.id.cp_nameplate_container;
      LinearLayout cpNameplateContainer = ViewBindings.findChildViewById(rootView, id);
      if (cpNameplateContainer == null) {
        break missingId;
      }

      id = R.id.cp_nameplate_text;
      TextView cpNameplateText = ViewBindings.findChildViewById(rootView, id);
      if (cpNameplateText == null) {
        break missingId;
      }

      id = R.id.exclusive_room_chat_container;
      LinearLayout exclusiveRoomChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveRoomChatContainer == null) {
        break missingId;
      }

      id = R.id.exclusive_room_text;
      TextView exclusiveRoomText = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveRoomText == null) {
        break missingId;
      }

      id = R.id.exclusive_room_user_name;
      TextView exclusiveRoomUserName = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveRoomUserName == null) {
        break missingId;
      }

      id = R.id.guard;
      ImageView guard = ViewBindings.findChildViewById(rootView, id);
      if (guard == null) {
        break missingId;
      }

      id = R.id.guardian_nameplate_container;
      LinearLayout guardianNameplateContainer = ViewBindings.findChildViewById(rootView, id);
      if (guardianNameplateContainer == null) {
        break missingId;
      }

      id = R.id.guardian_nameplate_text;
      TextView guardianNameplateText = ViewBindings.findChildViewById(rootView, id);
      if (guardianNameplateText == null) {
        break missingId;
      }

      id = R.id.img_new;
      ImageView imgNew = ViewBindings.findChildViewById(rootView, id);
      if (imgNew == null) {
        break missingId;
      }

      // The id imgsex has no underscore, unlike img_new, and the field name keeps it as written.
      id = R.id.imgsex;
      ImageView imgsex = ViewBindings.findChildViewById(rootView, id);
      if (imgsex == null) {
        break missingId;
      }

      id = R.id.level;
      ImageView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.liang_group;
      LinearLayout liangGroup = ViewBindings.findChildViewById(rootView, id);
      if (liangGroup == null) {
        break missingId;
      }

      id = R.id.liang_img;
      ImageView liangImg = ViewBindings.findChildViewById(rootView, id);
      if (liangImg == null) {
        break missingId;
      }

      id = R.id.manage;
      ImageView manage = ViewBindings.findChildViewById(rootView, id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.normal_chat_container;
      FrameLayout normalChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (normalChatContainer == null) {
        break missingId;
      }

      id = R.id.sys_icon;
      ImageView sysIcon = ViewBindings.findChildViewById(rootView, id);
      if (sysIcon == null) {
        break missingId;
      }

      // With an id as generic as text, the lookup returns whichever view with that id is found
      // first under the root's children.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // Many arguments share a type, such as the LinearLayouts and the TextViews, so swapping two
      // of them would still compile but bind the wrong views; the order must match the
      // constructor's parameter list.
      return new ItemLiveChatBinding((FrameLayout) rootView, auctionNameplateContainer,
          auctionNameplateText, chatContainer, cpImg, cpNameplateContainer, cpNameplateText,
          exclusiveRoomChatContainer, exclusiveRoomText, exclusiveRoomUserName, guard,
          guardianNameplateContainer, guardianNameplateText, imgNew, imgsex, level, liangGroup,
          liangImg, manage, normalChatContainer, sysIcon, text, userAvatar, userName, vip);
    }
    // Reached only through a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
