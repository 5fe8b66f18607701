/*
 * Builds a holder for the item_live_voice_apply_up_v2 layout: the root plus eight required
 * children, including the containers avatar_group and sex_group and the views age, avatar, index,
 * level, name and sex. inflate creates the view tree and forwards its root to bind. bind looks up
 * every id and either returns a fully filled holder or throws. Callers holding an already inflated
 * view can call bind alone, and no field changes after construction.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;

public final class ItemLiveVoiceApplyUpV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final RoundedImageView avatar;

  /**
   * Typed FrameLayout, so the lookup in bind throws ClassCastException if the view with this id is
   * some other class.
   */
  @NonNull
  public final FrameLayout avatarGroup;

  @NonNull
  public final TextView index;

  @NonNull
  public final ImageView level;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView sex;

  /**
   * The same rule as avatarGroup applies, with LinearLayout as the required class.
   */
  @NonNull
  public final LinearLayout sexGroup;

  private ItemLiveVoiceApplyUpV2Binding(@NonNull RelativeLayout rootView, @NonNull TextView age,
      @NonNull RoundedImageView avatar, @NonNull FrameLayout avatarGroup, @NonNull TextView index,
      @NonNull ImageView level, @NonNull TextView name, @NonNull ImageView sex,
      @NonNull LinearLayout sexGroup) {
    this.rootView = rootView;
    this.age = age;
    this.avatar = avatar;
    this.avatarGroup = avatarGroup;
    this.index = index;
    this.level = level;
    this.name = name;
    this.sex = sex;
    this.sexGroup = sexGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveVoiceApplyUpV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVoiceApplyUpV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the view is added only by addView below, while a given
    // parent still sets the layout params. attachToParent set to true with a null parent is not
    // allowed.
    View root = inflater.inflate(R.layout.item_live_voice_apply_up_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveVoiceApplyUpV2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error path with its id.
    int id;
    // Checks run in the order age, avatar, avatar_group, index, level, name, sex, sex_group. For
    // example, a layout lacking both name and sex_group yields an error naming only name.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_group;
      FrameLayout avatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (avatarGroup == null) {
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

      id = R.id.sex_group;
      LinearLayout sexGroup = ViewBindings.findChildViewById(rootView, id);
      if (sexGroup == null) {
        break missingId;
      }

      return new ItemLiveVoiceApplyUpV2Binding((RelativeLayout) rootView, age, avatar, avatarGroup,
          index, level, name, sex, sexGroup);
    }
    // getResourceName gives the full name in package:id/entry form, so the message ends with, say,
    // id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
