/*
 * Wraps the inflated live push screen layout, whose root is a RelativeLayout, and exposes typed
 * references to its seven required child views. Both inflate overloads build the view tree and
 * pass it to bind, which looks up each child by id in a fixed order and constructs the binding
 * only when every one is found. The fields are final and set once in the private constructor, so a
 * binding never changes after bind returns.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;
import com.torlera.live.custom.MyFrameLayout3;
import com.torlera.live.custom.MyFrameLayout4;

public final class ViewLivePushTxScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bigContainer;

  @NonNull
  public final MyFrameLayout4 leftContainer;

  @NonNull
  public final ImageView liveCover;

  @NonNull
  public final FrameLayout pkContainer;

  @NonNull
  public final MyFrameLayout4 rightContainer;

  @NonNull
  public final MyFrameLayout3 smallContainer;

  @NonNull
  public final MyFrameLayout3 smallLeftContainer;

  private ViewLivePushTxScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bigContainer, @NonNull MyFrameLayout4 leftContainer,
      @NonNull ImageView liveCover, @NonNull FrameLayout pkContainer,
      @NonNull MyFrameLayout4 rightContainer, @NonNull MyFrameLayout3 smallContainer,
      @NonNull MyFrameLayout3 smallLeftContainer) {
    this.rootView = rootView;
    this.bigContainer = bigContainer;
    this.leftContainer = leftContainer;
    this.liveCover = liveCover;
    this.pkContainer = pkContainer;
    this.rightContainer = rightContainer;
    this.smallContainer = smallContainer;
    this.smallLeftContainer = smallLeftContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePushTxScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the root element, so a caller
    // that adds the root somewhere else must supply layout params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivePushTxScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attach is false, so the inflater can build the root's
    // layout params from it while the add is left to the next step; attachToParent true therefore
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_live_push_tx_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivePushTxScreenBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the failing
    // resource. The lookups run in field order, so with both left_container and pk_container
    // absent, the message names left_container and pk_container is never searched.
    missingId: {
      id = R.id.big_container;
      // findChildViewById is generic and casts without checking, so a view with this id of another
      // type fails with ClassCastException at this assignment.
      FrameLayout bigContainer = ViewBindings.findChildViewById(rootView, id);
      if (bigContainer == null) {
        break missingId;
      }

      id = R.id.left_container;
      MyFrameLayout4 leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.live_cover;
      ImageView liveCover = ViewBindings.findChildViewById(rootView, id);
      if (liveCover == null) {
        break missingId;
      }

      id = R.id.pk_container;
      FrameLayout pkContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkContainer == null) {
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

      // The root is cast only after every child is found, so a root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ViewLivePushTxScreenBinding((RelativeLayout) rootView, bigContainer,
          leftContainer, liveCover, pkContainer, rightContainer, smallContainer,
          smallLeftContainer);
    }
    // getResourceName returns the full package:type/entry form, for example
    // com.torlera.live:id/big_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
