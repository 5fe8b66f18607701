/*
 * Binds layout_pop_view, whose LinearLayout root holds three sets of controls. The RadioButtons
 * are rbBeauty1 to rbBeauty3, rbBuddy1 and rbBuddy2, and rbWhite1 to rbWhite3. Each set has a
 * RadioGroup and a RelativeLayout of matching name. Both inflate overloads route through bind,
 * which looks up all fourteen child views and builds the binding only when all of them exist.
 * Buttons are bound individually as well as their groups, so callers can reach a single button
 * directly or the group as a whole. A missing child makes bind throw a NullPointerException naming
 * it.
 */
package com.torlera.trtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.trtc.R;

/**
 * Instances exist only through bind, so all fourteen public fields are non-null for as long as the
 * object is held.
 */
public final class LayoutPopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbBeauty1;

  @NonNull
  public final RadioButton rbBeauty2;

  @NonNull
  public final RadioButton rbBeauty3;

  @NonNull
  public final RadioButton rbBuddy1;

  @NonNull
  public final RadioButton rbBuddy2;

  @NonNull
  public final RadioButton rbWhite1;

  @NonNull
  public final RadioButton rbWhite2;

  @NonNull
  public final RadioButton rbWhite3;

  @NonNull
  public final RadioGroup rgBeauty;

  @NonNull
  public final RadioGroup rgBuddy;

  @NonNull
  public final RadioGroup rgWhite;

  @NonNull
  public final RelativeLayout rlBeauty;

  @NonNull
  public final RelativeLayout rlBuddy;

  @NonNull
  public final RelativeLayout rlWhite;

  private LayoutPopViewBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbBeauty1,
      @NonNull RadioButton rbBeauty2, @NonNull RadioButton rbBeauty3,
      @NonNull RadioButton rbBuddy1, @NonNull RadioButton rbBuddy2, @NonNull RadioButton rbWhite1,
      @NonNull RadioButton rbWhite2, @NonNull RadioButton rbWhite3, @NonNull RadioGroup rgBeauty,
      @NonNull RadioGroup rgBuddy, @NonNull RadioGroup rgWhite, @NonNull RelativeLayout rlBeauty,
      @NonNull RelativeLayout rlBuddy, @NonNull RelativeLayout rlWhite) {
    this.rootView = rootView;
    this.rbBeauty1 = rbBeauty1;
    this.rbBeauty2 = rbBeauty2;
    this.rbBeauty3 = rbBeauty3;
    this.rbBuddy1 = rbBuddy1;
    this.rbBuddy2 = rbBuddy2;
    this.rbWhite1 = rbWhite1;
    this.rbWhite2 = rbWhite2;
    this.rbWhite3 = rbWhite3;
    this.rgBeauty = rgBeauty;
    this.rgBuddy = rgBuddy;
    this.rgWhite = rgWhite;
    this.rlBeauty = rlBeauty;
    this.rlBuddy = rlBuddy;
    this.rlWhite = rlWhite;
  }

  /**
   * Returns the same LinearLayout that bind received; this is the view a caller adds to the
   * screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached and without layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when the caller wants attaching, because inflating with true
    // would return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.layout_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookup order is buttons, then groups, then RelativeLayouts. When several IDs are missing,
    // the message names the earliest in that order; for example, rb_beauty2 is reported before
    // rg_white.
    missingId: {
      id = R.id.rb_beauty1;
      RadioButton rbBeauty1 = ViewBindings.findChildViewById(rootView, id);
      if (rbBeauty1 == null) {
        break missingId;
      }

      id = R.id.rb_beauty2;
      RadioButton rbBeauty2 = ViewBindings.findChildViewById(rootView, id);
      if (rbBeauty2 == null) {
        break missingId;
      }

      id = R.id.rb_beauty3;
      RadioButton rbBeauty3 = ViewBindings.findChildViewById(rootView, id);
      if (rbBeauty3 == null) {
        break missingId;
      }

      id = R.id.rb_buddy1;
      RadioButton rbBuddy1 = ViewBindings.findChildViewById(rootView, id);
      if (rbBuddy1 == null) {
        break missingId;
      }

      id = R.id.rb_buddy2;
      RadioButton rbBuddy2 = ViewBindings.findChildViewById(rootView, id);
      if (rbBuddy2 == null) {
        break missingId;
      }

      id = R.id.rb_white1;
      RadioButton rbWhite1 = ViewBindings.findChildViewById(rootView, id);
      if (rbWhite1 == null) {
        break missingId;
      }

      id = R.id.rb_white2;
      RadioButton rbWhite2 = ViewBindings.findChildViewById(rootView, id);
      if (rbWhite2 == null) {
        break missingId;
      }

      id = R.id.rb_white3;
      RadioButton rbWhite3 = ViewBindings.findChildViewById(rootView, id);
      if (rbWhite3 == null) {
        break missingId;
      }

      id = R.id.rg_beauty;
      RadioGroup rgBeauty = ViewBindings.findChildViewById(rootView, id);
      if (rgBeauty == null) {
        break missingId;
      }

      id = R.id.rg_buddy;
      RadioGroup rgBuddy = ViewBindings.findChildViewById(rootView, id);
      if (rgBuddy == null) {
        break missingId;
      }

      id = R.id.rg_white;
      RadioGroup rgWhite = ViewBindings.findChildViewById(rootView, id);
      if (rgWhite == null) {
        break missingId;
      }

      id = R.id.rl_beauty;
      RelativeLayout rlBeauty = ViewBindings.findChildViewById(rootView, id);
      if (rlBeauty == null) {
        break missingId;
      }

      id = R.id.rl_buddy;
      RelativeLayout rlBuddy = ViewBindings.findChildViewById(rootView, id);
      if (rlBuddy == null) {
        break missingId;
      }

      id = R.id.rl_white;
      RelativeLayout rlWhite = ViewBindings.findChildViewById(rootView, id);
      if (rlWhite == null) {
        break missingId;
      }

      // The cast needs the supplied root to be a LinearLayout; a different root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new LayoutPopViewBinding((LinearLayout) rootView, rbBeauty1, rbBeauty2, rbBeauty3,
          rbBuddy1, rbBuddy2, rbWhite1, rbWhite2, rbWhite3, rgBeauty, rgBuddy, rgWhite, rlBeauty,
          rlBuddy, rlWhite);
    }
    // id still holds the failed lookup's value, because break leaves the block right after that
    // assignment. getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
