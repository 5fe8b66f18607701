/*
 * Binds the item_main_recommend layout, a LinearLayout root with eight required children. These
 * are TextViews agePlace, btnAction, name and status, a RoundedImageView avatar inside the
 * FrameLayout avatarWrap, an ImageView imgNew, and a plain View onlineDot. inflate always inflates
 * without attaching and passes the root to bind, adding it to parent only when asked. bind finds
 * the ids in a fixed order and constructs the binding only after every lookup has succeeded.
 * Otherwise it throws a NullPointerException whose message holds the resource name of the first
 * missing view.
 */
package com.torlera.main.databinding;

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
import com.torlera.main.R;

public final class ItemMainRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agePlace;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final FrameLayout avatarWrap;

  /**
   * Typed as TextView even though its name suggests a button, so callers get the TextView API for
   * it.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView imgNew;

  @NonNull
  public final TextView name;

  /**
   * Bound as a plain View, so the layout may use any view class for it, and callers get only the
   * base View API.
   */
  @NonNull
  public final View onlineDot;

  @NonNull
  public final TextView status;

  private ItemMainRecommendBinding(@NonNull LinearLayout rootView, @NonNull TextView agePlace,
      @NonNull RoundedImageView avatar, @NonNull FrameLayout avatarWrap, @NonNull TextView btnAction,
      @NonNull ImageView imgNew, @NonNull TextView name, @NonNull View onlineDot,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.agePlace = agePlace;
    this.avatar = avatar;
    this.avatarWrap = avatarWrap;
    this.btnAction = btnAction;
    this.imgNew = imgNew;
    this.name = name;
    this.onlineDot = onlineDot;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the return value, and parent must be non-null whenever
    // attachToParent is true because addView is called on it below.
    View root = inflater.inflate(R.layout.item_main_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainRecommendBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // Lookups run alphabetically by id: age_place, avatar, avatar_wrap, btn_action, img_new,
      // name, online_dot, status. If avatar_wrap and status are both missing, avatar_wrap is
      // named.
      id = R.id.age_place;
      TextView agePlace = ViewBindings.findChildViewById(rootView, id);
      if (agePlace == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_wrap;
      FrameLayout avatarWrap = ViewBindings.findChildViewById(rootView, id);
      if (avatarWrap == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.img_new;
      ImageView imgNew = ViewBindings.findChildViewById(rootView, id);
      if (imgNew == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.online_dot;
      View onlineDot = ViewBindings.findChildViewById(rootView, id);
      if (onlineDot == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the layout root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new ItemMainRecommendBinding((LinearLayout) rootView, agePlace, avatar, avatarWrap,
          btnAction, imgNew, name, onlineDot, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
