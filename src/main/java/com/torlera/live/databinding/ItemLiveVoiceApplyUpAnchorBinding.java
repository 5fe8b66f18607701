/*
 * Binds a small item showing an avatar, a name and two text buttons to typed references. inflate
 * builds the layout and passes its root to bind. bind checks the four required children in order
 * and throws with the name of the first missing one.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;

/**
 * Holds exactly the views found by bind; the private constructor means no other path creates it.
 */
public final class ItemLiveVoiceApplyUpAnchorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnRefuse;

  @NonNull
  public final TextView name;

  private ItemLiveVoiceApplyUpAnchorBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView btnAgree, @NonNull TextView btnRefuse,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveVoiceApplyUpAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVoiceApplyUpAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done by hand below only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_live_voice_apply_up_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView, so the view passed in must be the item's outer LinearLayout, not a
   * child of it.
   */
  @NonNull
  public static ItemLiveVoiceApplyUpAnchorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id first means that, if avatar is found but btn_agree is not, the break leaves
      // R.id.btn_agree in id and the message names it.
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemLiveVoiceApplyUpAnchorBinding((LinearLayout) rootView, avatar, btnAgree,
          btnRefuse, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
