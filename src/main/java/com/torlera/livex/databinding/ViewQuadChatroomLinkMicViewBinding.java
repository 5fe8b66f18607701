/*
 * Wraps the view tree of the view_quad_chatroom_link_mic_view layout. It holds a Guideline, ten
 * seat views, a LinearLayout and the ConstraintLayout root; player0 to player3 are
 * ChatRoomPlayerView and player4 to player9 are ChatRoomVoiceView. The inflate methods create the
 * layout and hand its root to bind. bind looks up each child by id in a fixed order and builds an
 * instance only when every lookup succeeds; otherwise it throws, naming the first missing id. The
 * root is stored twice, as rootView and as voiceLinkMicContainer.
 */
package com.torlera.livex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.livex.R;
import com.torlera.livex.view.ChatRoomPlayerView;
import com.torlera.livex.view.ChatRoomVoiceView;

public final class ViewQuadChatroomLinkMicViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to ConstraintLayout, so the layout must
   * have one at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline center;

  /**
   * Each found view is cast to its field's type on assignment in bind, so the layout's player_0 to
   * player_3 must be ChatRoomPlayerView and player_4 to player_9 ChatRoomVoiceView, or bind throws
   * a ClassCastException.
   */
  @NonNull
  public final ChatRoomPlayerView player0;

  @NonNull
  public final ChatRoomPlayerView player1;

  @NonNull
  public final ChatRoomPlayerView player2;

  @NonNull
  public final ChatRoomPlayerView player3;

  @NonNull
  public final ChatRoomVoiceView player4;

  @NonNull
  public final ChatRoomVoiceView player5;

  @NonNull
  public final ChatRoomVoiceView player6;

  @NonNull
  public final ChatRoomVoiceView player7;

  @NonNull
  public final ChatRoomVoiceView player8;

  @NonNull
  public final ChatRoomVoiceView player9;

  /**
   * Same object as rootView: bind assigns the root itself to this field instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout voiceLinkMicContainer;

  @NonNull
  public final LinearLayout voiceMicList;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it just stores the
   * references.
   */
  private ViewQuadChatroomLinkMicViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline center, @NonNull ChatRoomPlayerView player0,
      @NonNull ChatRoomPlayerView player1, @NonNull ChatRoomPlayerView player2,
      @NonNull ChatRoomPlayerView player3, @NonNull ChatRoomVoiceView player4,
      @NonNull ChatRoomVoiceView player5, @NonNull ChatRoomVoiceView player6,
      @NonNull ChatRoomVoiceView player7, @NonNull ChatRoomVoiceView player8,
      @NonNull ChatRoomVoiceView player9, @NonNull ConstraintLayout voiceLinkMicContainer,
      @NonNull LinearLayout voiceMicList) {
    this.rootView = rootView;
    this.center = center;
    this.player0 = player0;
    this.player1 = player1;
    this.player2 = player2;
    this.player3 = player3;
    this.player4 = player4;
    this.player5 = player5;
    this.player6 = player6;
    this.player7 = player7;
    this.player8 = player8;
    this.player9 = player9;
    this.voiceLinkMicContainer = voiceLinkMicContainer;
    this.voiceMicList = voiceMicList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuadChatroomLinkMicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuadChatroomLinkMicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build the root's layout parameters; attaching, if
    // asked for, is done by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_quad_chatroom_link_mic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root with all twelve looked-up ids among its
   * descendants; a detached view from inflate(inflater) works as well.
   */
  @NonNull
  public static ViewQuadChatroomLinkMicViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, skipping the return, with id
    // holding the id that failed.
    missingId: {
      id = R.id.center;
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.player_0;
      ChatRoomPlayerView player0 = ViewBindings.findChildViewById(rootView, id);
      if (player0 == null) {
        break missingId;
      }

      id = R.id.player_1;
      ChatRoomPlayerView player1 = ViewBindings.findChildViewById(rootView, id);
      if (player1 == null) {
        break missingId;
      }

      id = R.id.player_2;
      ChatRoomPlayerView player2 = ViewBindings.findChildViewById(rootView, id);
      if (player2 == null) {
        break missingId;
      }

      id = R.id.player_3;
      ChatRoomPlayerView player3 = ViewBindings.findChildViewById(rootView, id);
      if (player3 == null) {
        break missingId;
      }

      id = R.id.player_4;
      ChatRoomVoiceView player4 = ViewBindings.findChildViewById(rootView, id);
      if (player4 == null) {
        break missingId;
      }

      id = R.id.player_5;
      ChatRoomVoiceView player5 = ViewBindings.findChildViewById(rootView, id);
      if (player5 == null) {
        break missingId;
      }

      id = R.id.player_6;
      ChatRoomVoiceView player6 = ViewBindings.findChildViewById(rootView, id);
      if (player6 == null) {
        break missingId;
      }

      id = R.id.player_7;
      ChatRoomVoiceView player7 = ViewBindings.findChildViewById(rootView, id);
      if (player7 == null) {
        break missingId;
      }

      id = R.id.player_8;
      ChatRoomVoiceView player8 = ViewBindings.findChildViewById(rootView, id);
      if (player8 == null) {
        break missingId;
      }

      id = R.id.player_9;
      ChatRoomVoiceView player9 = ViewBindings.findChildViewById(rootView, id);
      if (player9 == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only the children of rootView, so the root's
      // own id could not be found that way, and the root is used directly. id stays at
      // R.id.player_9, which is harmless because nothing here can break before id is reassigned.
      ConstraintLayout voiceLinkMicContainer = (ConstraintLayout) rootView;

      id = R.id.voice_mic_list;
      LinearLayout voiceMicList = ViewBindings.findChildViewById(rootView, id);
      if (voiceMicList == null) {
        break missingId;
      }

      return new ViewQuadChatroomLinkMicViewBinding((ConstraintLayout) rootView, center, player0,
          player1, player2, player3, player4, player5, player6, player7, player8, player9,
          voiceLinkMicContainer, voiceMicList);
    }
    // Reached only by a break; for example, a layout that has player_0 to player_8 but no player_9
    // stops at that lookup, and the message carries player_9's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
