/*
 * Binds dialog_live_gift, a LinearLayout root with nineteen required children: two close controls,
 * a DrawGiftView with back and delete buttons and a count, several tip containers and texts, a
 * send control with its text, a MagicIndicator, a ViewPager and a RecyclerView. Callers reach them
 * through the public final fields. bind looks them up one at a time in the alphabetical order of
 * the field names. The first absent id stops the lookup and throws, so a binding exists only when
 * all nineteen were found.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torlera.common.custom.DrawGiftView;
import com.torlera.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogLiveGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Unlike btnClose, which is an ImageView, this close control is a FrameLayout, so code that
   * handles the two together must stick to View-level calls.
   */
  @NonNull
  public final FrameLayout btnClose2;

  @NonNull
  public final ImageView btnDrawBack;

  @NonNull
  public final ImageView btnDrawDelete;

  /**
   * A LinearLayout that acts as a button, while its sibling btnLuckGiftView is a TextView.
   */
  @NonNull
  public final LinearLayout btnLuckGiftTip;

  @NonNull
  public final TextView btnLuckGiftView;

  @NonNull
  public final RelativeLayout btnSendLian;

  /**
   * DrawGiftView comes from the shared common custom package; its behavior is not defined in this
   * binding.
   */
  @NonNull
  public final DrawGiftView drawGift;

  @NonNull
  public final TextView drawGiftCount;

  @NonNull
  public final TextView giftTip;

  @NonNull
  public final FrameLayout groupDrawGift;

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
  public final LinearLayout tipDrawGift;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RecyclerView voiceRecyclerView;

  /**
   * The constructor is private and only bind calls it, so once an instance exists all twenty
   * references, the root included, are non-null.
   */
  private DialogLiveGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull FrameLayout btnClose2, @NonNull ImageView btnDrawBack,
      @NonNull ImageView btnDrawDelete, @NonNull LinearLayout btnLuckGiftTip,
      @NonNull TextView btnLuckGiftView, @NonNull RelativeLayout btnSendLian,
      @NonNull DrawGiftView drawGift, @NonNull TextView drawGiftCount, @NonNull TextView giftTip,
      @NonNull FrameLayout groupDrawGift, @NonNull MagicIndicator indicator,
      @NonNull TextView lianText, @NonNull TextView luckGiftName,
      @NonNull LinearLayout luckGiftTipContainer, @NonNull TextView luckGiftTipText,
      @NonNull LinearLayout tipDrawGift, @NonNull ViewPager viewPager,
      @NonNull RecyclerView voiceRecyclerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnClose2 = btnClose2;
    this.btnDrawBack = btnDrawBack;
    this.btnDrawDelete = btnDrawDelete;
    this.btnLuckGiftTip = btnLuckGiftTip;
    this.btnLuckGiftView = btnLuckGiftView;
    this.btnSendLian = btnSendLian;
    this.drawGift = drawGift;
    this.drawGiftCount = drawGiftCount;
    this.giftTip = giftTip;
    this.groupDrawGift = groupDrawGift;
    this.indicator = indicator;
    this.lianText = lianText;
    this.luckGiftName = luckGiftName;
    this.luckGiftTipContainer = luckGiftTipContainer;
    this.luckGiftTipText = luckGiftTipText;
    this.tipDrawGift = tipDrawGift;
    this.viewPager = viewPager;
    this.voiceRecyclerView = voiceRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_live_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveGiftBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      // Each lookup searches below rootView and returns null when the id is absent; a view with a
      // matching id but a different class throws ClassCastException on assignment instead of
      // breaking.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_close_2;
      FrameLayout btnClose2 = ViewBindings.findChildViewById(rootView, id);
      if (btnClose2 == null) {
        break missingId;
      }

      id = R.id.btn_draw_back;
      ImageView btnDrawBack = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawBack == null) {
        break missingId;
      }

      id = R.id.btn_draw_delete;
      ImageView btnDrawDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawDelete == null) {
        break missingId;
      }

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

      id = R.id.draw_gift;
      // The custom DrawGiftView type is checked through the assignment cast, just like the
      // platform widgets.
      DrawGiftView drawGift = ViewBindings.findChildViewById(rootView, id);
      if (drawGift == null) {
        break missingId;
      }

      id = R.id.draw_gift_count;
      TextView drawGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (drawGiftCount == null) {
        break missingId;
      }

      id = R.id.gift_tip;
      TextView giftTip = ViewBindings.findChildViewById(rootView, id);
      if (giftTip == null) {
        break missingId;
      }

      id = R.id.group_draw_gift;
      FrameLayout groupDrawGift = ViewBindings.findChildViewById(rootView, id);
      if (groupDrawGift == null) {
        break missingId;
      }

      id = R.id.indicator;
      // MagicIndicator comes from a third-party library; this binding only stores the reference
      // and does not connect it to viewPager.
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

      id = R.id.tip_draw_gift;
      LinearLayout tipDrawGift = ViewBindings.findChildViewById(rootView, id);
      if (tipDrawGift == null) {
        break missingId;
      }

      // viewPager and voiceRecyclerView are checked last, so when several views are missing, these
      // are reported only if everything before them was found.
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

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new DialogLiveGiftBinding((LinearLayout) rootView, btnClose, btnClose2, btnDrawBack,
          btnDrawDelete, btnLuckGiftTip, btnLuckGiftView, btnSendLian, drawGift, drawGiftCount,
          giftTip, groupDrawGift, indicator, lianText, luckGiftName, luckGiftTipContainer,
          luckGiftTipText, tipDrawGift, viewPager, voiceRecyclerView);
    }
    // Example: if btn_close and btn_close_2 are present but btn_draw_back is not, id holds
    // R.id.btn_draw_back and the message ends in id/btn_draw_back; the sixteen later views are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
