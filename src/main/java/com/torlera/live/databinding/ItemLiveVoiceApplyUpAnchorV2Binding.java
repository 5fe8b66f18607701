/*
 * Binds an item with avatar, name, position index, level and sex icons and two text buttons to
 * typed references. Both inflate methods end in bind. bind checks the seven required children in a
 * fixed order, then builds the binding or throws with the name of the first id it could not find.
 * The root is held as a RelativeLayout and returned from getRoot with that type.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;

/**
 * Instances come only from bind, through the private constructor, after every child lookup has
 * succeeded.
 */
public final class ItemLiveVoiceApplyUpAnchorV2Binding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower RelativeLayout type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnRefuse;

  @NonNull
  public final TextView index;

  @NonNull
  public final ImageView level;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView sex;

  private ItemLiveVoiceApplyUpAnchorV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView btnAgree, @NonNull TextView btnRefuse,
      @NonNull TextView index, @NonNull ImageView level, @NonNull TextView name,
      @NonNull ImageView sex) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.index = index;
    this.level = level;
    this.name = name;
    this.sex = sex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveVoiceApplyUpAnchorV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the full overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVoiceApplyUpAnchorV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built without being attached so the returned view is the item itself; the manual
    // addView below does the attaching, and a null parent with a true flag fails there.
    View root = inflater.inflate(R.layout.item_live_voice_apply_up_anchor_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks among rootView's descendants only; a child of the wrong type under a matching id raises
   * ClassCastException when it is assigned.
   */
  @NonNull
  public static ItemLiveVoiceApplyUpAnchorV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is recorded before its search, so the first absent view decides the message: with
      // avatar through index found and level missing, the message names level and name and sex are
      // not searched.
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      TextView btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.level;
      ImageView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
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

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemLiveVoiceApplyUpAnchorV2Binding((RelativeLayout) rootView, avatar, btnAgree,
          btnRefuse, index, level, name, sex);
    }
    // Reached only by a break; getResourceName gives the full package:type/entry name, which is
    // then placed in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
