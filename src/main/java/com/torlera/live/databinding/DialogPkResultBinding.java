/*
 * Gives typed access to the views of the dialog_pk_result layout, whose root is a
 * ConstraintLayout, so callers use fields instead of repeated id lookups. Either inflate overload
 * builds the view tree and hands its root to bind; bind can also be called on its own for a tree
 * inflated elsewhere. bind finds all thirteen child views by id and only then calls the private
 * constructor, so every public field is non-null for the life of an instance. If any child is
 * absent, binding stops with a NullPointerException naming that view's resource.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;
import com.torlera.live.custom.PkProgressBar;

public final class DialogPkResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; its ConstraintLayout type matches
   * the cast in bind, so a root of another class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgBlue;

  @NonNull
  public final View bgRed;

  @NonNull
  public final TextView btnKnow;

  /**
   * Bound and checked like the visible views, so bind fails when guideline_center is absent from
   * the layout, even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivBlueResult;

  @NonNull
  public final ImageView ivPkBody;

  @NonNull
  public final ImageView ivRedResult;

  @NonNull
  public final LinearLayout layoutBlueTeam;

  @NonNull
  public final LinearLayout layoutPkContent;

  @NonNull
  public final LinearLayout layoutRedTeam;

  @NonNull
  public final PkProgressBar pkProgressBar;

  @NonNull
  public final TextView tvBlueScore;

  @NonNull
  public final TextView tvRedScore;

  /**
   * Private, so bind is the only way to get an instance, and bind has already null-checked every
   * argument.
   */
  private DialogPkResultBinding(@NonNull ConstraintLayout rootView, @NonNull View bgBlue,
      @NonNull View bgRed, @NonNull TextView btnKnow, @NonNull Guideline guidelineCenter,
      @NonNull ImageView ivBlueResult, @NonNull ImageView ivPkBody,
      @NonNull ImageView ivRedResult, @NonNull LinearLayout layoutBlueTeam,
      @NonNull LinearLayout layoutPkContent, @NonNull LinearLayout layoutRedTeam,
      @NonNull PkProgressBar pkProgressBar, @NonNull TextView tvBlueScore,
      @NonNull TextView tvRedScore) {
    this.rootView = rootView;
    this.bgBlue = bgBlue;
    this.bgRed = bgRed;
    this.btnKnow = btnKnow;
    this.guidelineCenter = guidelineCenter;
    this.ivBlueResult = ivBlueResult;
    this.ivPkBody = ivPkBody;
    this.ivRedResult = ivRedResult;
    this.layoutBlueTeam = layoutBlueTeam;
    this.layoutPkContent = layoutPkContent;
    this.layoutRedTeam = layoutRedTeam;
    this.pkProgressBar = pkProgressBar;
    this.tvBlueScore = tvBlueScore;
    this.tvRedScore = tvRedScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Passing
    // parent still lets the inflater build layout params from it. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static DialogPkResultBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is written before each lookup, so after a break it still holds the id that was not found.
    // Lookups run in field order, e.g. with both bg_red and tv_red_score absent, the error names
    // bg_red.
    missingId: {
      id = R.id.bg_blue;
      // The result is cast to the local's declared type, so a view with this id but a different
      // class throws ClassCastException before the null check.
      View bgBlue = ViewBindings.findChildViewById(rootView, id);
      if (bgBlue == null) {
        break missingId;
      }

      id = R.id.bg_red;
      View bgRed = ViewBindings.findChildViewById(rootView, id);
      if (bgRed == null) {
        break missingId;
      }

      id = R.id.btn_know;
      TextView btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.iv_blue_result;
      ImageView ivBlueResult = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueResult == null) {
        break missingId;
      }

      id = R.id.iv_pk_body;
      ImageView ivPkBody = ViewBindings.findChildViewById(rootView, id);
      if (ivPkBody == null) {
        break missingId;
      }

      id = R.id.iv_red_result;
      ImageView ivRedResult = ViewBindings.findChildViewById(rootView, id);
      if (ivRedResult == null) {
        break missingId;
      }

      id = R.id.layout_blue_team;
      LinearLayout layoutBlueTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlueTeam == null) {
        break missingId;
      }

      id = R.id.layout_pk_content;
      LinearLayout layoutPkContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkContent == null) {
        break missingId;
      }

      id = R.id.layout_red_team;
      LinearLayout layoutRedTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedTeam == null) {
        break missingId;
      }

      id = R.id.pk_progress_bar;
      PkProgressBar pkProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_blue_score;
      TextView tvBlueScore = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueScore == null) {
        break missingId;
      }

      id = R.id.tv_red_score;
      TextView tvRedScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRedScore == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when bind gets a root that is not a
      // ConstraintLayout, even if every child was found.
      return new DialogPkResultBinding((ConstraintLayout) rootView, bgBlue, bgRed, btnKnow,
          guidelineCenter, ivBlueResult, ivPkBody, ivRedResult, layoutBlueTeam, layoutPkContent,
          layoutRedTeam, pkProgressBar, tvBlueScore, tvRedScore);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
