/*
 * Binds the activity_live_record_play layout and keeps a typed reference to its RelativeLayout
 * root and to each of its thirteen required child views. Callers either use inflate, which builds
 * the view tree and passes it to bind, or call bind on a tree they already have. bind looks up
 * every view by ID and either returns a fully filled instance or throws, so no field is ever null.
 * An instance holds only these references and has no other state.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;

public final class ActivityLiveRecordPlayBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. It is the exact view handed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView curTime;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout group1;

  @NonNull
  public final TextView idVal;

  @NonNull
  public final ImageView levelAnchor;

  @NonNull
  public final TextView name;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Private so that bind is the only way to build an instance, and bind passes in only views it
   * has already found.
   */
  private ActivityLiveRecordPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull ImageView btnBack, @NonNull TextView btnFollow,
      @NonNull ImageView btnPlay, @NonNull ImageView btnShare, @NonNull FrameLayout container,
      @NonNull TextView curTime, @NonNull TextView duration, @NonNull LinearLayout group1,
      @NonNull TextView idVal, @NonNull ImageView levelAnchor, @NonNull TextView name,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnBack = btnBack;
    this.btnFollow = btnFollow;
    this.btnPlay = btnPlay;
    this.btnShare = btnShare;
    this.container = container;
    this.curTime = curTime;
    this.duration = duration;
    this.group1 = group1;
    this.idVal = idVal;
    this.levelAnchor = levelAnchor;
    this.name = name;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent, the inflater has nothing to build LayoutParams
   * from, so the root's layout_ attributes are ignored until the view is added somewhere.
   */
  @NonNull
  public static ActivityLiveRecordPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRecordPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater make LayoutParams suited to that
    // parent without attaching the view yet. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_live_record_play, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRecordPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id holding the
    // first ID, in this order, that had no match, and the lookups after it are never run.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the descendants of rootView but not rootView itself. Its result
      // is cast to the declared type, so a view of the wrong class throws ClassCastException
      // rather than the missing-view error.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cur_time;
      TextView curTime = ViewBindings.findChildViewById(rootView, id);
      if (curTime == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.group_1;
      LinearLayout group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.id_val;
      TextView idVal = ViewBindings.findChildViewById(rootView, id);
      if (idVal == null) {
        break missingId;
      }

      id = R.id.level_anchor;
      ImageView levelAnchor = ViewBindings.findChildViewById(rootView, id);
      if (levelAnchor == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a RelativeLayout.
      return new ActivityLiveRecordPlayBinding((RelativeLayout) rootView, avatar, btnBack, btnFollow,
          btnPlay, btnShare, container, curTime, duration, group1, idVal, levelAnchor, name,
          seekBar);
    }
    // Example: if avatar and btn_back are found but btn_follow is not, id holds R.id.btn_follow
    // here, and the message ends with that ID's full package:id/btn_follow name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
