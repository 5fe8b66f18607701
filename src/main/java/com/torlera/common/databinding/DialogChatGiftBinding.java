/*
 * Gives typed access to the views of the dialog_chat_gift layout. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or pass an already
 * inflated root straight to bind. bind looks up all eleven child views by id in a fixed order and
 * fails on the first one it cannot find. The resulting object keeps the root LinearLayout and
 * final references to every view, so callers read views from its fields and never call
 * findViewById themselves.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torlera.common.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances exist only after every required view was found, so each public field is non-null for
 * the life of the object.
 */
public final class DialogChatGiftBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLuckGiftTip;

  @NonNull
  public final TextView btnLuckGiftView;

  @NonNull
  public final RelativeLayout btnSendLian;

  @NonNull
  public final TextView giftTip;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView lianText;

  @NonNull
  public final TextView luckGiftName;

  @NonNull
  public final LinearLayout luckGiftTipContainer;

  @NonNull
  public final TextView luckGiftTipText;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RecyclerView voiceRecyclerView;

  /**
   * Private, so the only way to get an instance is through bind, which runs the lookups first.
   */
  private DialogChatGiftBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLuckGiftTip, @NonNull TextView btnLuckGiftView,
      @NonNull RelativeLayout btnSendLian, @NonNull TextView giftTip,
      @NonNull MagicIndicator indicator, @NonNull TextView lianText,
      @NonNull TextView luckGiftName, @NonNull LinearLayout luckGiftTipContainer,
      @NonNull TextView luckGiftTipText, @NonNull ViewPager viewPager,
      @NonNull RecyclerView voiceRecyclerView) {
    this.rootView = rootView;
    this.btnLuckGiftTip = btnLuckGiftTip;
    this.btnLuckGiftView = btnLuckGiftView;
    this.btnSendLian = btnSendLian;
    this.giftTip = giftTip;
    this.indicator = indicator;
    this.lianText = lianText;
    this.luckGiftName = luckGiftName;
    this.luckGiftTipContainer = luckGiftTipContainer;
    this.luckGiftTipText = luckGiftTipText;
    this.viewPager = viewPager;
    this.voiceRecyclerView = voiceRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from the layout itself, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params can be built for the root, but attaching is always
    // left to the next step, so inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_chat_gift, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming exactly the view that
    // failed, and later lookups are skipped.
    missingId: {
      id = R.id.btn_luck_gift_tip;
      LinearLayout btnLuckGiftTip = ViewBindings.findChildViewById(rootView, id);
      if (btnLuckGiftTip == null) {
        break missingId;
      }

      id = R.id.btn_luck_gift_view;
      TextView btnLuckGiftView = ViewBindings.findChildViewById(rootView, id);
      if (btnLuckGiftView == null) {
        break missingId;
      }

      id = R.id.btn_send_lian;
      RelativeLayout btnSendLian = ViewBindings.findChildViewById(rootView, id);
      if (btnSendLian == null) {
        break missingId;
      }

      id = R.id.gift_tip;
      TextView giftTip = ViewBindings.findChildViewById(rootView, id);
      if (giftTip == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The generic lookup takes its type from the variable; a view with this id of another class
      // makes the assignment throw ClassCastException.
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.lian_text;
      TextView lianText = ViewBindings.findChildViewById(rootView, id);
      if (lianText == null) {
        break missingId;
      }

      id = R.id.luck_gift_name;
      TextView luckGiftName = ViewBindings.findChildViewById(rootView, id);
      if (luckGiftName == null) {
        break missingId;
      }

      id = R.id.luck_gift_tip_container;
      LinearLayout luckGiftTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (luckGiftTipContainer == null) {
        break missingId;
      }

      id = R.id.luck_gift_tip_text;
      TextView luckGiftTipText = ViewBindings.findChildViewById(rootView, id);
      if (luckGiftTipText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.voice_recyclerView;
      RecyclerView voiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even if every child was found.
      return new DialogChatGiftBinding((LinearLayout) rootView, btnLuckGiftTip, btnLuckGiftView,
          btnSendLian, giftTip, indicator, lianText, luckGiftName, luckGiftTipContainer,
          luckGiftTipText, viewPager, voiceRecyclerView);
    }
    // For example, if the first ten views resolve but voice_recyclerView is absent, id still holds
    // R.id.voice_recyclerView, and getResourceName turns it into the full package:type/entry name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
