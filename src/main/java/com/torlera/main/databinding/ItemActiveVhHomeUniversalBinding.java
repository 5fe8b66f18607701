/*
 * Wraps the item_active_vh_home_universal layout as a LinearLayout root plus twenty descendant
 * views, among them a RecyclerView, an AvatarView, an ActiveVoiceLayout and an ActiveLikeImage.
 * The inflate overloads produce the root and hand it to bind, the only path to the private
 * constructor. bind checks the twenty IDs one after another and either returns a fully populated
 * holder or throws, naming the first ID it could not find. Every reference is final and non-null,
 * so code using an instance can touch any field without null checks.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.ActiveVoiceLayout;
import com.torlera.common.views.AvatarView;
import com.torlera.main.R;
import com.torlera.main.custom.ActiveLikeImage;

/**
 * Implementing ViewBinding lets shared code treat this holder like any other binding through
 * getRoot alone.
 */
public final class ItemActiveVhHomeUniversalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final FrameLayout btnAvatar;

  @NonNull
  public final LinearLayout btnComment;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final LinearLayout btnLike;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final FrameLayout btnVideo;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView commentNum;

  /**
   * The list inside this row is exposed as found; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView imageRecyclerview;

  @NonNull
  public final TextView label;

  @NonNull
  public final ActiveLikeImage likeIcon;

  @NonNull
  public final TextView likeNum;

  /**
   * Declared as plain View, so any view type carrying the line ID satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView sex;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView text;

  @NonNull
  public final RoundedImageView videoCover;

  @NonNull
  public final ActiveVoiceLayout voiceLayout;

  /**
   * Parameter order matches the argument order in bind, so adding a view means extending both
   * places and the field list.
   */
  private ItemActiveVhHomeUniversalBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatar, @NonNull FrameLayout btnAvatar,
      @NonNull LinearLayout btnComment, @NonNull TextView btnFollow,
      @NonNull LinearLayout btnLike, @NonNull ImageView btnMore, @NonNull FrameLayout btnVideo,
      @NonNull TextView city, @NonNull TextView commentNum,
      @NonNull RecyclerView imageRecyclerview, @NonNull TextView label,
      @NonNull ActiveLikeImage likeIcon, @NonNull TextView likeNum, @NonNull View line,
      @NonNull TextView name, @NonNull ImageView sex, @NonNull TextView status,
      @NonNull TextView text, @NonNull RoundedImageView videoCover,
      @NonNull ActiveVoiceLayout voiceLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnAvatar = btnAvatar;
    this.btnComment = btnComment;
    this.btnFollow = btnFollow;
    this.btnLike = btnLike;
    this.btnMore = btnMore;
    this.btnVideo = btnVideo;
    this.city = city;
    this.commentNum = commentNum;
    this.imageRecyclerview = imageRecyclerview;
    this.label = label;
    this.likeIcon = likeIcon;
    this.likeNum = likeNum;
    this.line = line;
    this.name = name;
    this.sex = sex;
    this.status = status;
    this.text = text;
    this.videoCover = videoCover;
    this.voiceLayout = voiceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveVhHomeUniversalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the root arrives
    // detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveVhHomeUniversalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps one path for both cases. With
    // attachToParent true the parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_active_vh_home_universal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent was true, the returned holder refers to the same root that was just
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemActiveVhHomeUniversalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // Each step stores the ID before looking it up, so whichever check breaks out leaves id naming
    // exactly the missing view.
    missingId: {
      id = R.id.avatar;
      // The generic lookup is cast to the assignment's type, so a view of another class at this ID
      // throws ClassCastException here rather than reaching the missing-ID message.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_avatar;
      FrameLayout btnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnAvatar == null) {
        break missingId;
      }

      id = R.id.btn_comment;
      LinearLayout btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_like;
      LinearLayout btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_video;
      FrameLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.comment_num;
      TextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.image_recyclerview;
      RecyclerView imageRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerview == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ActiveLikeImage likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.video_cover;
      RoundedImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      ActiveVoiceLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      // Every local is non-null by this point; the cast also needs the root itself to be a
      // LinearLayout.
      return new ItemActiveVhHomeUniversalBinding((LinearLayout) rootView, avatar, btnAvatar,
          btnComment, btnFollow, btnLike, btnMore, btnVideo, city, commentNum, imageRecyclerview,
          label, likeIcon, likeNum, line, name, sex, status, text, videoCover, voiceLayout);
    }
    // For instance, if the first nineteen lookups succeed and voice_layout is absent, id still
    // equals R.id.voice_layout and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
