/*
 * Binds the view_ix_voice_chatroom layout: a FrameLayout root carrying a background image, a
 * player FrameLayout and nine LinearLayout holders numbered 0 to 8. inflate() creates the view
 * tree and passes it to bind(), which resolves bg_image, player_group and then voice_holder_0
 * through voice_holder_8 in that order. The binding is built only after all eleven lookups
 * succeed; the first miss ends the block and its id becomes the NullPointerException message.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ViewIxVoiceChatroomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgImage;

  /**
   * Not a child: it is the root FrameLayout itself, the same object getRoot() returns.
   */
  @NonNull
  public final FrameLayout ivVideoContainer;

  @NonNull
  public final FrameLayout playerGroup;

  /**
   * Nine holder fields, voiceHolder0 to voiceHolder8, each required; each maps to the voice_holder
   * id with the same number, and callers wanting them by index must map numbers to fields
   * themselves.
   */
  @NonNull
  public final LinearLayout voiceHolder0;

  @NonNull
  public final LinearLayout voiceHolder1;

  @NonNull
  public final LinearLayout voiceHolder2;

  @NonNull
  public final LinearLayout voiceHolder3;

  @NonNull
  public final LinearLayout voiceHolder4;

  @NonNull
  public final LinearLayout voiceHolder5;

  @NonNull
  public final LinearLayout voiceHolder6;

  @NonNull
  public final LinearLayout voiceHolder7;

  @NonNull
  public final LinearLayout voiceHolder8;

  /**
   * Takes thirteen views in a fixed order: root, background, container, player group, then holders
   * 0 to 8; being private, it is reached only through bind().
   */
  private ViewIxVoiceChatroomBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImage,
      @NonNull FrameLayout ivVideoContainer, @NonNull FrameLayout playerGroup,
      @NonNull LinearLayout voiceHolder0, @NonNull LinearLayout voiceHolder1,
      @NonNull LinearLayout voiceHolder2, @NonNull LinearLayout voiceHolder3,
      @NonNull LinearLayout voiceHolder4, @NonNull LinearLayout voiceHolder5,
      @NonNull LinearLayout voiceHolder6, @NonNull LinearLayout voiceHolder7,
      @NonNull LinearLayout voiceHolder8) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.ivVideoContainer = ivVideoContainer;
    this.playerGroup = playerGroup;
    this.voiceHolder0 = voiceHolder0;
    this.voiceHolder1 = voiceHolder1;
    this.voiceHolder2 = voiceHolder2;
    this.voiceHolder3 = voiceHolder3;
    this.voiceHolder4 = voiceHolder4;
    this.voiceHolder5 = voiceHolder5;
    this.voiceHolder6 = voiceHolder6;
    this.voiceHolder7 = voiceHolder7;
    this.voiceHolder8 = voiceHolder8;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIxVoiceChatroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIxVoiceChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when passed, gives the inflated root its layout params; it is attached only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_ix_voice_chatroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIxVoiceChatroomBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id to report it.
    int id;
    // Because id is reassigned just before each lookup, on a break it holds the missing child's
    // id; if holders 0 through 4 are found and voice_holder_5 is not, the exception names
    // voice_holder_5 and the later three are never searched.
    missingId: {
      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so it needs no id and cannot trigger the break.
      FrameLayout ivVideoContainer = (FrameLayout) rootView;

      id = R.id.player_group;
      FrameLayout playerGroup = ViewBindings.findChildViewById(rootView, id);
      if (playerGroup == null) {
        break missingId;
      }

      id = R.id.voice_holder_0;
      LinearLayout voiceHolder0 = ViewBindings.findChildViewById(rootView, id);
      if (voiceHolder0 == null) {
        break missingId;
      }

      id = R.id.voice_holder_1;
      LinearLayout voiceHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (voiceHolder1 == null) {
        break missingId;
      }

      id = R.id.voice_holder_2;
      LinearLayout voiceHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (voiceHolder2 == null) {
        break missingId;
      }

      id = R.id.voice_holder_3;
      LinearLayout voiceHolder3 = ViewBindings.findChildViewById(rootView, id);
      if (voiceHolder3 == null) {
        break missingId;
      }

      id = R.id.voice_holder_4;
      LinearLayout voiceHolder4 = ViewBindings.findChildViewById(rootView, id);
      if (voiceHolder4 == null) {
        break missingId;
      }

      id = R.id.voice_holder_5;
      LinearLayout voiceHolder5 = ViewBindings.findChildViewById(rootView, id);
      if (voiceHolder5 == null) {
        break missingId;
      }

      id = R.id.voice_holder_6;
      LinearLayout voiceHolder6 = ViewBindings.findChildViewById(rootView, id);
      if (voiceHolder6 == null) {
        break missingId;
      }

      id = R.id.voice_holder_7;
      LinearLayout voiceHolder7 = ViewBindings.findChildViewById(rootView, id);
      if (voiceHolder7 == null) {
        break missingId;
      }

      id = R.id.voice_holder_8;
      LinearLayout voiceHolder8 = ViewBindings.findChildViewById(rootView, id);
      if (voiceHolder8 == null) {
        break missingId;
      }

      // Reached only once all eleven lookups returned views; the cast of rootView throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new ViewIxVoiceChatroomBinding((FrameLayout) rootView, bgImage, ivVideoContainer,
          playerGroup, voiceHolder0, voiceHolder1, voiceHolder2, voiceHolder3, voiceHolder4,
          voiceHolder5, voiceHolder6, voiceHolder7, voiceHolder8);
    }
    // getResourceName turns the numeric id into its qualified name in package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
