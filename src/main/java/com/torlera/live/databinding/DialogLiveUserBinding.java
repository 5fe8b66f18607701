/*
 * Binds the dialog_live_user layout to typed fields so callers reach its twenty child views
 * without repeated lookups. inflate builds the view tree and passes its root to bind. bind looks
 * up each required ID in a fixed order, stops at the first one it cannot find, and only then calls
 * the private constructor. Because that constructor is reached only through bind, every public
 * field of a returned instance is non-null and belongs to the same inflated tree.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.DrawableTextView;
import com.torlera.live.R;

public final class DialogLiveUserBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot, which narrows the
   * return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView anchorLevel;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final DrawableTextView city;

  @NonNull
  public final TextView consume;

  @NonNull
  public final TextView consumeTip;

  @NonNull
  public final TextView fans;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView idVal;

  @NonNull
  public final LinearLayout impressGroup;

  @NonNull
  public final ImageView level;

  @NonNull
  public final TextView levelAnchorText;

  @NonNull
  public final TextView levelText;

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

  /**
   * Called only from bind after each argument has passed its null check, so it just stores the
   * references.
   */
  private DialogLiveUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView anchorLevel,
      @NonNull RoundedImageView avatar, @NonNull FrameLayout bottomContainer,
      @NonNull TextView btnReport, @NonNull ImageView btnSetting, @NonNull DrawableTextView city,
      @NonNull TextView consume, @NonNull TextView consumeTip, @NonNull TextView fans,
      @NonNull TextView follow, @NonNull TextView idVal, @NonNull LinearLayout impressGroup,
      @NonNull ImageView level, @NonNull TextView levelAnchorText, @NonNull TextView levelText,
      @NonNull TextView name, @NonNull ImageView sex, @NonNull TextView sign,
      @NonNull TextView votes, @NonNull TextView votesTip) {
    this.rootView = rootView;
    this.anchorLevel = anchorLevel;
    this.avatar = avatar;
    this.bottomContainer = bottomContainer;
    this.btnReport = btnReport;
    this.btnSetting = btnSetting;
    this.city = city;
    this.consume = consume;
    this.consumeTip = consumeTip;
    this.fans = fans;
    this.follow = follow;
    this.idVal = idVal;
    this.impressGroup = impressGroup;
    this.level = level;
    this.levelAnchorText = levelAnchorText;
    this.levelText = levelText;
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
  public static DialogLiveUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_* attributes and nothing is attached,
    // so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment is
    // forced off here. The returned View is therefore the layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_live_user, parent, false);
    // A true flag with a null parent throws NullPointerException on the next line, so callers
    // asking for attachment must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveUserBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the ID that failed, so
    // the code after the block can name it. Reaching the return inside means all twenty lookups
    // succeeded.
    missingId: {
      id = R.id.anchor_level;
      // Searches the views below rootView for this ID. The first null result ends the scan, so if
      // both avatar and sign are absent, only avatar is reported, because it is checked earlier.
      ImageView anchorLevel = ViewBindings.findChildViewById(rootView, id);
      if (anchorLevel == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.city;
      // The local's type adds a cast. If the view with this ID exists but is not a
      // DrawableTextView, bind fails with ClassCastException rather than the missing-view message.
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

      id = R.id.id_val;
      TextView idVal = ViewBindings.findChildViewById(rootView, id);
      if (idVal == null) {
        break missingId;
      }

      id = R.id.impress_group;
      LinearLayout impressGroup = ViewBindings.findChildViewById(rootView, id);
      if (impressGroup == null) {
        break missingId;
      }

      id = R.id.level;
      ImageView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_anchor_text;
      TextView levelAnchorText = ViewBindings.findChildViewById(rootView, id);
      if (levelAnchorText == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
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

      // The cast requires the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new DialogLiveUserBinding((FrameLayout) rootView, anchorLevel, avatar, bottomContainer,
          btnReport, btnSetting, city, consume, consumeTip, fans, follow, idVal, impressGroup,
          level, levelAnchorText, levelText, name, sex, sign, votes, votesTip);
    }
    // Reached only by a break. It converts the numeric ID to its full resource name so the
    // exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
