/*
 * Binds the activity_live_audience layout to typed fields. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, and passes it to bind. bind finds each required
 * child by id and then calls the private constructor. Every public field is final and set once, so
 * callers keep direct references instead of repeating lookups. The pk avatar and pk bar containers
 * are exposed through their own binding classes rather than as plain views. A missing child stops
 * bind with a NullPointerException that names the view's resource id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.MyViewPager;
import com.torlera.live.R;

public final class ActivityLiveAudienceBinding implements ViewBinding {
  /**
   * The inflated root itself. bind casts it to ConstraintLayout, so a layout with another top view
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarPkFollow;

  @NonNull
  public final ImageView btnLandscape;

  @NonNull
  public final LinearLayout groupPkFollow;

  @NonNull
  public final ImageView iconPkFollow;

  @NonNull
  public final TextView namePkFollow;

  @NonNull
  public final FrameLayout pageContainer;

  /**
   * Holds the binding that ViewPkAvatarListBinding.bind built from the view with id
   * pk_avatar_container, not that view itself.
   */
  @NonNull
  public final ViewPkAvatarListBinding pkAvatarContainer;

  @NonNull
  public final ViewPkBarBinding pkBarContainer;

  @NonNull
  public final ImageView pkBg;

  @NonNull
  public final LinearLayout pkUnifiedContainer;

  @NonNull
  public final FrameLayout playContainer;

  /**
   * Refers to the same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout rootLiveAudience;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is null.
   */
  private ActivityLiveAudienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarPkFollow, @NonNull ImageView btnLandscape,
      @NonNull LinearLayout groupPkFollow, @NonNull ImageView iconPkFollow,
      @NonNull TextView namePkFollow, @NonNull FrameLayout pageContainer,
      @NonNull ViewPkAvatarListBinding pkAvatarContainer, @NonNull ViewPkBarBinding pkBarContainer,
      @NonNull ImageView pkBg, @NonNull LinearLayout pkUnifiedContainer,
      @NonNull FrameLayout playContainer, @NonNull ConstraintLayout rootLiveAudience,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.avatarPkFollow = avatarPkFollow;
    this.btnLandscape = btnLandscape;
    this.groupPkFollow = groupPkFollow;
    this.iconPkFollow = iconPkFollow;
    this.namePkFollow = namePkFollow;
    this.pageContainer = pageContainer;
    this.pkAvatarContainer = pkAvatarContainer;
    this.pkBarContainer = pkBarContainer;
    this.pkBg = pkBg;
    this.pkUnifiedContainer = pkUnifiedContainer;
    this.playContainer = playContainer;
    this.rootLiveAudience = rootLiveAudience;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit it. attachToRoot is false, so the
    // addView below is the only attach step. If attachToParent is true and parent is null, the
    // call fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_live_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveAudienceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. For example, if avatar_pk_follow is found but btn_landscape is not, id holds
    // R.id.btn_landscape at the break.
    missingId: {
      id = R.id.avatar_pk_follow;
      RoundedImageView avatarPkFollow = ViewBindings.findChildViewById(rootView, id);
      if (avatarPkFollow == null) {
        break missingId;
      }

      id = R.id.btn_landscape;
      ImageView btnLandscape = ViewBindings.findChildViewById(rootView, id);
      if (btnLandscape == null) {
        break missingId;
      }

      id = R.id.group_pk_follow;
      LinearLayout groupPkFollow = ViewBindings.findChildViewById(rootView, id);
      if (groupPkFollow == null) {
        break missingId;
      }

      id = R.id.icon_pk_follow;
      ImageView iconPkFollow = ViewBindings.findChildViewById(rootView, id);
      if (iconPkFollow == null) {
        break missingId;
      }

      id = R.id.name_pk_follow;
      TextView namePkFollow = ViewBindings.findChildViewById(rootView, id);
      if (namePkFollow == null) {
        break missingId;
      }

      id = R.id.page_container;
      FrameLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.pk_avatar_container;
      View pkAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkAvatarContainer == null) {
        break missingId;
      }
      // Binds the nested layout as soon as its container is found. Anything thrown by
      // ViewPkAvatarListBinding.bind propagates from here before the later lookups run.
      ViewPkAvatarListBinding binding_pkAvatarContainer = ViewPkAvatarListBinding.bind(pkAvatarContainer);

      id = R.id.pk_bar_container;
      View pkBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkBarContainer == null) {
        break missingId;
      }
      ViewPkBarBinding binding_pkBarContainer = ViewPkBarBinding.bind(pkBarContainer);

      id = R.id.pk_bg;
      ImageView pkBg = ViewBindings.findChildViewById(rootView, id);
      if (pkBg == null) {
        break missingId;
      }

      id = R.id.pk_unified_container;
      LinearLayout pkUnifiedContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkUnifiedContainer == null) {
        break missingId;
      }

      id = R.id.play_container;
      FrameLayout playContainer = ViewBindings.findChildViewById(rootView, id);
      if (playContainer == null) {
        break missingId;
      }

      // Not looked up, because this field is the root view itself and cannot be missing.
      ConstraintLayout rootLiveAudience = (ConstraintLayout) rootView;

      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityLiveAudienceBinding((ConstraintLayout) rootView, avatarPkFollow,
          btnLandscape, groupPkFollow, iconPkFollow, namePkFollow, pageContainer,
          binding_pkAvatarContainer, binding_pkBarContainer, pkBg, pkUnifiedContainer,
          playContainer, rootLiveAudience, viewPager);
    }
    // Only reached through a break, since the block otherwise returns. getResourceName turns the
    // int id into its package:type/entry name, so the message ends in something like
    // id/btn_landscape rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
