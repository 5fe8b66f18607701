/*
 * Holds typed references to the views of the view_live_play_tx layout so callers avoid repeated
 * lookups. inflate builds the layout and hands its root to bind. bind looks up each required child
 * by id and stops at the first one that is absent; otherwise it passes all of them, plus the root,
 * to the private constructor. The fields are final and set once, so an instance always points at
 * the view tree it was bound to.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;
import com.torlera.live.custom.MyFrameLayout3;
import com.torlera.live.custom.MyFrameLayout4;

public final class ViewLivePlayTxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final MyFrameLayout4 leftContainer;

  @NonNull
  public final TextureView liveView;

  @NonNull
  public final ProgressBar loading;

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

  /**
   * Same FrameLayout object as rootView, exposed as a public field; getRoot returns it too.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MyFrameLayout3 smallContainer;

  @NonNull
  public final MyFrameLayout3 smallLeftContainer;

  @NonNull
  public final LinearLayout theirRankGroup;

  @NonNull
  public final TextView theirRankValue;

  private ViewLivePlayTxBinding(@NonNull FrameLayout rootView, @NonNull ImageView cover,
      @NonNull MyFrameLayout4 leftContainer, @NonNull TextureView liveView,
      @NonNull ProgressBar loading, @NonNull LinearLayout ourRankGroup,
      @NonNull TextView ourRankValue, @NonNull FrameLayout pkContainer,
      @NonNull LinearLayout pkVoiceWrapper, @NonNull MyFrameLayout4 rightContainer,
      @NonNull FrameLayout root, @NonNull MyFrameLayout3 smallContainer,
      @NonNull MyFrameLayout3 smallLeftContainer, @NonNull LinearLayout theirRankGroup,
      @NonNull TextView theirRankValue) {
    this.rootView = rootView;
    this.cover = cover;
    this.leftContainer = leftContainer;
    this.liveView = liveView;
    this.loading = loading;
    this.ourRankGroup = ourRankGroup;
    this.ourRankValue = ourRankValue;
    this.pkContainer = pkContainer;
    this.pkVoiceWrapper = pkVoiceWrapper;
    this.rightContainer = rightContainer;
    this.root = root;
    this.smallContainer = smallContainer;
    this.smallLeftContainer = smallLeftContainer;
    this.theirRankGroup = theirRankGroup;
    this.theirRankValue = theirRankValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePlayTxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivePlayTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the parent, when given, only supplies
    // layout params during inflation. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_live_play_tx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivePlayTxBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, so the code after
    // the block runs only on a miss. Lookups go in a fixed order: if cover is found but
    // left_container is not, id still equals R.id.left_container when the block is left, and later
    // ids are never searched.
    missingId: {
      id = R.id.cover;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the id; the root itself is obtained by the cast further down.
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.left_container;
      MyFrameLayout4 leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.live_view;
      TextureView liveView = ViewBindings.findChildViewById(rootView, id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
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

      // The root needs no lookup. This cast throws ClassCastException if the view passed in is not
      // a FrameLayout, and that happens before the remaining lookups run.
      FrameLayout root = (FrameLayout) rootView;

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

      return new ViewLivePlayTxBinding((FrameLayout) rootView, cover, leftContainer, liveView,
          loading, ourRankGroup, ourRankValue, pkContainer, pkVoiceWrapper, rightContainer, root,
          smallContainer, smallLeftContainer, theirRankGroup, theirRankValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/their_rank_value when that was the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
