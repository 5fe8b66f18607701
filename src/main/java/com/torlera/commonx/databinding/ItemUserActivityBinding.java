/*
 * Holds typed references to the seventeen child views of a user-activity row, plus its
 * LinearLayout root, so a row can be filled without repeated findViewById calls. Both inflate
 * overloads end in bind, which checks every required child in a fixed order and builds the binding
 * only when all are present. The first child that cannot be found stops the search and becomes a
 * NullPointerException carrying that child's resource name. The fields are final and set once in
 * the private constructor, so a binding keeps pointing at the views it was bound to.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.NineGridLayout;
import com.torlera.commonx.R;
import com.torlera.main.custom.ActiveLikeImage;

public final class ItemUserActivityBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind requires the inflated root to be a LinearLayout and casts to
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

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
  public final TextView cityAndTime;

  @NonNull
  public final TextView commentNum;

  /**
   * Declared with the project's own ActiveLikeImage type, so the view under like_icon must be that
   * class or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ActiveLikeImage likeIcon;

  @NonNull
  public final TextView likeNum;

  /**
   * Typed only as View, so any view class carrying the line ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final NineGridLayout nineGridLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView text;

  @NonNull
  public final RoundedImageView videoCover;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
   * null.
   */
  private ItemUserActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull FrameLayout btnAvatar,
      @NonNull LinearLayout btnComment, @NonNull TextView btnFollow,
      @NonNull LinearLayout btnLike, @NonNull ImageView btnMore, @NonNull FrameLayout btnVideo,
      @NonNull TextView cityAndTime, @NonNull TextView commentNum, @NonNull ActiveLikeImage likeIcon,
      @NonNull TextView likeNum, @NonNull View line, @NonNull TextView name,
      @NonNull NineGridLayout nineGridLayout, @NonNull TextView status, @NonNull TextView text,
      @NonNull RoundedImageView videoCover) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnAvatar = btnAvatar;
    this.btnComment = btnComment;
    this.btnFollow = btnFollow;
    this.btnLike = btnLike;
    this.btnMore = btnMore;
    this.btnVideo = btnVideo;
    this.cityAndTime = cityAndTime;
    this.commentNum = commentNum;
    this.likeIcon = likeIcon;
    this.likeNum = likeNum;
    this.line = line;
    this.name = name;
    this.nineGridLayout = nineGridLayout;
    this.status = status;
    this.text = text;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent; the root gets no layout params from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params to the inflater; attaching is done
    // separately through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and the first null ends the search. For example, if both
    // avatar and name are absent, the search stops at avatar and the message names only avatar's
    // ID, even though name is missing too.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.city_and_time;
      TextView cityAndTime = ViewBindings.findChildViewById(rootView, id);
      if (cityAndTime == null) {
        break missingId;
      }

      id = R.id.comment_num;
      TextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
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

      id = R.id.nine_grid_layout;
      NineGridLayout nineGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (nineGridLayout == null) {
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

      // Reached only when all seventeen lookups returned non-null; the argument order must match
      // the constructor's parameter order, since several parameters share the same type.
      return new ItemUserActivityBinding((LinearLayout) rootView, avatar, btnAvatar, btnComment,
          btnFollow, btnLike, btnMore, btnVideo, cityAndTime, commentNum, likeIcon, likeNum, line,
          name, nineGridLayout, status, text, videoCover);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
