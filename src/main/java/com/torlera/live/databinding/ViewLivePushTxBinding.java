/*
 * Gives typed access to the views of the view_live_push_tx layout, rooted at a RelativeLayout.
 * These include a camera preview; big, small, small-left, left and right containers; a pk
 * container with a voice wrapper; and two rank groups, each with a value TextView. inflate builds
 * the tree and hands the root to bind, which looks up all twelve children once and passes them to
 * the private constructor. Unlike the play binding, the root is not exposed as a separate field;
 * callers reach it through getRoot.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;
import com.torlera.live.custom.MyFrameLayout3;
import com.torlera.live.custom.MyFrameLayout4;

public final class ViewLivePushTxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bigContainer;

  @NonNull
  public final TextureView cameraPreview;

  @NonNull
  public final MyFrameLayout4 leftContainer;

  /**
   * Looked up separately from ourRankValue; bind does not check that the value view sits inside
   * this group.
   */
  @NonNull
  public final LinearLayout ourRankGroup;

  @NonNull
  public final TextView ourRankValue;

  @NonNull
  public final FrameLayout pkContainer;

  @NonNull
  public final LinearLayout pkVoiceWrapper;

  @NonNull
  public final MyFrameLayout4 rightContainer;

  @NonNull
  public final MyFrameLayout3 smallContainer;

  @NonNull
  public final MyFrameLayout3 smallLeftContainer;

  @NonNull
  public final LinearLayout theirRankGroup;

  @NonNull
  public final TextView theirRankValue;

  private ViewLivePushTxBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bigContainer, @NonNull TextureView cameraPreview,
      @NonNull MyFrameLayout4 leftContainer, @NonNull LinearLayout ourRankGroup,
      @NonNull TextView ourRankValue, @NonNull FrameLayout pkContainer,
      @NonNull LinearLayout pkVoiceWrapper, @NonNull MyFrameLayout4 rightContainer,
      @NonNull MyFrameLayout3 smallContainer, @NonNull MyFrameLayout3 smallLeftContainer,
      @NonNull LinearLayout theirRankGroup, @NonNull TextView theirRankValue) {
    this.rootView = rootView;
    this.bigContainer = bigContainer;
    this.cameraPreview = cameraPreview;
    this.leftContainer = leftContainer;
    this.ourRankGroup = ourRankGroup;
    this.ourRankValue = ourRankValue;
    this.pkContainer = pkContainer;
    this.pkVoiceWrapper = pkVoiceWrapper;
    this.rightContainer = rightContainer;
    this.smallContainer = smallContainer;
    this.smallLeftContainer = smallLeftContainer;
    this.theirRankGroup = theirRankGroup;
    this.theirRankValue = theirRankValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePushTxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivePushTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. The addView below attaches the
    // view, and it throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_live_push_tx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivePushTxBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it identifies the first missing child.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the throw below. For
    // example, if the first nine children are found but small_left_container is absent, id is
    // R.id.small_left_container at the break, and their_rank_group and their_rank_value are never
    // searched.
    missingId: {
      id = R.id.big_container;
      // findChildViewById returns null when no view below rootView has this id, and that null is
      // what triggers the break.
      FrameLayout bigContainer = ViewBindings.findChildViewById(rootView, id);
      if (bigContainer == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      TextureView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.left_container;
      MyFrameLayout4 leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.our_rank_group;
      LinearLayout ourRankGroup = ViewBindings.findChildViewById(rootView, id);
      if (ourRankGroup == null) {
        break missingId;
      }

      id = R.id.our_rank_value;
      TextView ourRankValue = ViewBindings.findChildViewById(rootView, id);
      if (ourRankValue == null) {
        break missingId;
      }

      id = R.id.pk_container;
      FrameLayout pkContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkContainer == null) {
        break missingId;
      }

      id = R.id.pk_voice_wrapper;
      LinearLayout pkVoiceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pkVoiceWrapper == null) {
        break missingId;
      }

      id = R.id.right_container;
      MyFrameLayout4 rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.small_container;
      MyFrameLayout3 smallContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallContainer == null) {
        break missingId;
      }

      id = R.id.small_left_container;
      MyFrameLayout3 smallLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallLeftContainer == null) {
        break missingId;
      }

      id = R.id.their_rank_group;
      LinearLayout theirRankGroup = ViewBindings.findChildViewById(rootView, id);
      if (theirRankGroup == null) {
        break missingId;
      }

      id = R.id.their_rank_value;
      TextView theirRankValue = ViewBindings.findChildViewById(rootView, id);
      if (theirRankValue == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout; it runs only
      // after all twelve lookups have succeeded.
      return new ViewLivePushTxBinding((RelativeLayout) rootView, bigContainer, cameraPreview,
          leftContainer, ourRankGroup, ourRankValue, pkContainer, pkVoiceWrapper, rightContainer,
          smallContainer, smallLeftContainer, theirRankGroup, theirRankValue);
    }
    // Turns the failing numeric id into its resource name, so the exception tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
