/*
 * Turns the item_live_voice_role layout into a holder of its LinearLayout root, an AvatarView
 * avatar and the TextViews tvId and tvName. inflate creates the tree and forwards its root to
 * bind, which returns a holder only when all three ids are found.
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

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

public final class ItemLiveVoiceRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * AvatarView comes from the common views package, and the view under id avatar must be of that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  private ItemLiveVoiceRoleBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull TextView tvId, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveVoiceRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVoiceRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, but the parent's layout params still apply. addView attaches the view
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_voice_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveVoiceRoleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error path with its id.
    int id;
    // Ids are tried in the order avatar, tv_id, tv_name, and the first missing one is the one
    // reported.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemLiveVoiceRoleBinding((LinearLayout) rootView, avatar, tvId, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
