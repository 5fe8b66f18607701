/*
 * Holds typed references to the item_exclusive_room_guest layout: a RelativeLayout root with a
 * RoundedImageView, four TextViews and two ImageViews. inflate builds the layout, optionally adds
 * it to a parent, and passes the root to bind. bind looks up avatar, btn_invite, countdown_text,
 * index, level, name and sex in that order. It throws naming the first one absent, so a binding is
 * only built when all seven exist and each has the type its field declares.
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

public final class ItemExclusiveRoomGuestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView index;

  @NonNull
  public final ImageView level;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView sex;

  private ItemExclusiveRoomGuestBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView btnInvite,
      @NonNull TextView countdownText, @NonNull TextView index, @NonNull ImageView level,
      @NonNull TextView name, @NonNull ImageView sex) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnInvite = btnInvite;
    this.countdownText = countdownText;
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
  public static ItemExclusiveRoomGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root keeps only its own layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExclusiveRoomGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root instead of the parent. Attaching is then done by
    // hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_exclusive_room_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExclusiveRoomGuestBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // Each step reassigns id before its lookup, so a break leaves id at the failing view. For
    // example, if countdown_text is absent, id holds countdown_text and the four later lookups
    // never run.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.index;
      // A view with this id that is not a TextView fails with ClassCastException at this
      // assignment, not with the missing-view message.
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

      // The cast requires a RelativeLayout root and runs only after all seven children are found.
      return new ItemExclusiveRoomGuestBinding((RelativeLayout) rootView, avatar, btnInvite,
          countdownText, index, level, name, sex);
    }
    // getResourceName expands the numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
