/*
 * Binds the dialog_exclusive_room_invite layout to typed fields. The inflate overloads build the
 * view tree from the layout resource and pass its root to bind, or a caller can call bind on a
 * tree it already has. bind looks up five required TextViews by ID and throws as soon as one is
 * absent, so an instance is only ever built with all five views present.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class DialogExclusiveRoomInviteBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts it to FrameLayout, so a layout whose root is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnRefuse;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView inviteContent;

  @NonNull
  public final TextView inviterName;

  private DialogExclusiveRoomInviteBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnAccept, @NonNull TextView btnRefuse, @NonNull TextView countdownText,
      @NonNull TextView inviteContent, @NonNull TextView inviterName) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnRefuse = btnRefuse;
    this.countdownText = countdownText;
    this.inviteContent = inviteContent;
    this.inviterName = inviterName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExclusiveRoomInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false, so parent only supplies layout params, then adds the root
   * itself when asked. A true flag needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static DialogExclusiveRoomInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exclusive_room_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExclusiveRoomInviteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so after a break id holds the first
    // missing view. The order of the steps decides which ID is reported when several are absent.
    missingId: {
      id = R.id.btn_accept;
      TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      TextView btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.invite_content;
      TextView inviteContent = ViewBindings.findChildViewById(rootView, id);
      if (inviteContent == null) {
        break missingId;
      }

      id = R.id.inviter_name;
      TextView inviterName = ViewBindings.findChildViewById(rootView, id);
      if (inviterName == null) {
        break missingId;
      }

      return new DialogExclusiveRoomInviteBinding((FrameLayout) rootView, btnAccept, btnRefuse,
          countdownText, inviteContent, inviterName);
    }
    // The numeric ID is turned into its resource name for the message; a missing countdown_text
    // reports that entry's name, not an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
