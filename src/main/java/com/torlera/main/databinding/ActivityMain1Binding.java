/*
 * Binds R.layout.activity_main_1 to typed references. Its LinearLayout root contains twelve child
 * views: frames, buttons, a chat TabButton with a red point, a horizontal gift scroll with its
 * text and group, the custom TabButtonGroup, and MyViewPager. inflate produces the tree and bind
 * resolves it. All twelve children are required, so bind either returns a binding with every field
 * set or throws a NullPointerException naming the first missing ID. Each field is fixed at
 * construction and points into the same tree that getRoot returns.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.MyViewPager;
import com.torlera.common.custom.TabButton;
import com.torlera.common.custom.TabButtonGroup;
import com.torlera.main.R;

public final class ActivityMain1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout anchorMiniBall;

  @NonNull
  public final ImageView anchorMiniBallAvatar;

  @NonNull
  public final FrameLayout bottom;

  @NonNull
  public final TextView btnFullFunction;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final TabButton chatTab;

  @NonNull
  public final HorizontalScrollView globalGiftScroll;

  @NonNull
  public final TextView globalGiftText;

  @NonNull
  public final FrameLayout globalGiftTipGroup;

  @NonNull
  public final TextView redPoint;

  /**
   * The same object as rootView, exposed as a public field with the layout's LinearLayout type.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TabButtonGroup tabGroup;

  @NonNull
  public final MyViewPager viewPager;

  private ActivityMain1Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout anchorMiniBall, @NonNull ImageView anchorMiniBallAvatar,
      @NonNull FrameLayout bottom, @NonNull TextView btnFullFunction, @NonNull ImageView btnStart,
      @NonNull TabButton chatTab, @NonNull HorizontalScrollView globalGiftScroll,
      @NonNull TextView globalGiftText, @NonNull FrameLayout globalGiftTipGroup,
      @NonNull TextView redPoint, @NonNull LinearLayout root, @NonNull TabButtonGroup tabGroup,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.anchorMiniBall = anchorMiniBall;
    this.anchorMiniBallAvatar = anchorMiniBallAvatar;
    this.bottom = bottom;
    this.btnFullFunction = btnFullFunction;
    this.btnStart = btnStart;
    this.chatTab = chatTab;
    this.globalGiftScroll = globalGiftScroll;
    this.globalGiftText = globalGiftText;
    this.globalGiftTipGroup = globalGiftTipGroup;
    this.redPoint = redPoint;
    this.root = root;
    this.tabGroup = tabGroup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() in the
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; a true attachToParent then calls addView on parent,
    // which must not be null in that case.
    View root = inflater.inflate(R.layout.activity_main_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain1Binding bind(@NonNull View rootView) {
    // Tracks the ID of the required view being searched for; the error path reads it after a
    // break.
    int id;
    missingId: {
      // Lookups go in this order and stop at the first miss. For example, if anchor_mini_ball is
      // found but anchor_mini_ball_avatar is not, id stays at R.id.anchor_mini_ball_avatar and
      // bottom and everything after it are never searched.
      id = R.id.anchor_mini_ball;
      FrameLayout anchorMiniBall = ViewBindings.findChildViewById(rootView, id);
      if (anchorMiniBall == null) {
        break missingId;
      }

      id = R.id.anchor_mini_ball_avatar;
      ImageView anchorMiniBallAvatar = ViewBindings.findChildViewById(rootView, id);
      if (anchorMiniBallAvatar == null) {
        break missingId;
      }

      id = R.id.bottom;
      FrameLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_full_function;
      TextView btnFullFunction = ViewBindings.findChildViewById(rootView, id);
      if (btnFullFunction == null) {
        break missingId;
      }

      id = R.id.btn_start;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.chat_tab;
      // The lookup matches by ID only, and the view's class is checked by the assignment. A
      // chat_tab of some other class therefore fails with ClassCastException here rather than
      // reaching the null check.
      TabButton chatTab = ViewBindings.findChildViewById(rootView, id);
      if (chatTab == null) {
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

      id = R.id.red_point;
      TextView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      // This runs between two required lookups without changing id, so it cannot alter which ID an
      // error reports; the cast fails if the top view is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tab_group;
      TabButtonGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMain1Binding((LinearLayout) rootView, anchorMiniBall, anchorMiniBallAvatar,
          bottom, btnFullFunction, btnStart, chatTab, globalGiftScroll, globalGiftText,
          globalGiftTipGroup, redPoint, root, tabGroup, viewPager);
    }
    // Only a break reaches here; the numeric id becomes its full resource name so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
