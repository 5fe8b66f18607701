/*
 * Holds direct references to the views of one list-item layout so callers can fill and wire them
 * without repeated lookups. Instances come only from bind, which both inflate overloads call after
 * inflating the layout. bind finds each required child under the given root in a fixed order and
 * hands them all to the private constructor. If any child is absent it throws instead of returning
 * a partial binding, so every public field of a returned instance refers to a real view tied to
 * that one tree.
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
 * Compared with the video and voice item bindings in this package, this one carries an image list,
 * a new-marker image, a label, and both a video cover and a voice layout, and its avatar is an
 * AvatarView.
 */
public final class ItemActiveVhUniversalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as LinearLayout because bind casts the
   * root to it.
   */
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

  @NonNull
  public final RecyclerView imageRecyclerview;

  @NonNull
  public final ImageView imgNew;

  @NonNull
  public final TextView label;

  @NonNull
  public final ActiveLikeImage likeIcon;

  @NonNull
  public final TextView likeNum;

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
   * Private, so bind is the only way to build one; it stores its arguments unchecked, relying on
   * bind having rejected any null view.
   */
  private ItemActiveVhUniversalBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull FrameLayout btnAvatar, @NonNull LinearLayout btnComment,
      @NonNull TextView btnFollow, @NonNull LinearLayout btnLike, @NonNull ImageView btnMore,
      @NonNull FrameLayout btnVideo, @NonNull TextView city, @NonNull TextView commentNum,
      @NonNull RecyclerView imageRecyclerview, @NonNull ImageView imgNew, @NonNull TextView label,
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
    this.imgNew = imgNew;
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

  /**
   * Returns the same view that was passed to bind, which is what a caller adds to a parent when it
   * did not attach during inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container; the
   * three-argument form lets a parent's parameters apply.
   */
  @NonNull
  public static ItemActiveVhUniversalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveVhUniversalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attaching
    // is left off and done by hand below, so bind receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_active_vh_universal, parent, false);
    // With attachToParent true the parent must not be null, since it is dereferenced here; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveVhUniversalBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    // The lookup order decides which id is reported when several are absent: if btn_like and city
    // are both missing, btn_like is checked first, so the message names it and city is never
    // searched.
    missingId: {
      id = R.id.avatar;
      // The result is assigned to the declared type, so a child with a matching id but an
      // incompatible class fails with ClassCastException rather than the missing-view error.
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

      id = R.id.img_new;
      ImageView imgNew = ViewBindings.findChildViewById(rootView, id);
      if (imgNew == null) {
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

      // Reached only when all twenty-one children were found; rootView must be a LinearLayout or
      // this cast throws ClassCastException.
      return new ItemActiveVhUniversalBinding((LinearLayout) rootView, avatar, btnAvatar,
          btnComment, btnFollow, btnLike, btnMore, btnVideo, city, commentNum, imageRecyclerview,
          imgNew, label, likeIcon, likeNum, line, name, sex, status, text, videoCover, voiceLayout);
    }
    // Reached only through a break; getResourceName turns the held id into a readable name of the
    // form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
