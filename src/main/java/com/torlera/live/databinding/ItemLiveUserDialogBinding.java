/*
 * Binds the item_live_user_dialog layout, exposing nine required children of a LinearLayout root
 * through public final fields. Both inflate methods create the tree without attaching it during
 * inflation, optionally add it to the parent, and then defer to bind. bind looks up the children
 * one by one in field order and throws on the first absent id or builds the holder, so a binding
 * never exists with a partial set of views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

public final class ItemLiveUserDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView consume;

  @NonNull
  public final LinearLayout groupSex;

  @NonNull
  public final ImageView imgSex;

  @NonNull
  public final LinearLayout llInviteMic;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  /**
   * Only bind calls this, after every lookup has succeeded, so all fields are non-null for the
   * life of the object.
   */
  private ItemLiveUserDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
      @NonNull AvatarView avatar, @NonNull TextView city, @NonNull TextView consume,
      @NonNull LinearLayout groupSex, @NonNull ImageView imgSex, @NonNull LinearLayout llInviteMic,
      @NonNull TextView name, @NonNull TextView num) {
    this.rootView = rootView;
    this.age = age;
    this.avatar = avatar;
    this.city = city;
    this.consume = consume;
    this.groupSex = groupSex;
    this.imgSex = imgSex;
    this.llInviteMic = llInviteMic;
    this.name = name;
    this.num = num;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not generated against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_user_dialog, parent, false);
    // attachToParent true requires parent to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveUserDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The shared id variable records which lookup is running, and breaking out leaves it pointing
    // at the missing view. If avatar and num were both missing, avatar comes first and is the one
    // reported.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.consume;
      TextView consume = ViewBindings.findChildViewById(rootView, id);
      if (consume == null) {
        break missingId;
      }

      // group_sex is taken as a LinearLayout, so a view with that id of an incompatible type fails
      // the assignment with ClassCastException rather than giving the missing-view message.
      id = R.id.group_sex;
      LinearLayout groupSex = ViewBindings.findChildViewById(rootView, id);
      if (groupSex == null) {
        break missingId;
      }

      id = R.id.img_sex;
      ImageView imgSex = ViewBindings.findChildViewById(rootView, id);
      if (imgSex == null) {
        break missingId;
      }

      id = R.id.ll_invite_mic;
      LinearLayout llInviteMic = ViewBindings.findChildViewById(rootView, id);
      if (llInviteMic == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ItemLiveUserDialogBinding((LinearLayout) rootView, age, avatar, city, consume,
          groupSex, imgSex, llInviteMic, name, num);
    }
    // Converts the id to a name such as package:id/consume for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
