/*
 * Binds the item_main_home_video layout to its MyRelativeLayout6 root and six children: an ad
 * text, avatar and cover images, name and title texts, and a type image. Inflate builds the tree
 * and delegates to bind, which finds each child by ID in order. Bind returns a fully populated
 * binding or throws a NullPointerException naming the first ID it could not find.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.MyRelativeLayout6;
import com.torlera.main.R;

public final class ItemMainHomeVideoBinding implements ViewBinding {
  /**
   * Root view, exposed through getRoot. Bind casts the given root to MyRelativeLayout6.
   */
  @NonNull
  private final MyRelativeLayout6 rootView;

  @NonNull
  public final TextView ad;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView typeImg;

  private ItemMainHomeVideoBinding(@NonNull MyRelativeLayout6 rootView, @NonNull TextView ad,
      @NonNull RoundedImageView avatar, @NonNull RoundedImageView cover, @NonNull TextView name,
      @NonNull TextView title, @NonNull ImageView typeImg) {
    this.rootView = rootView;
    this.ad = ad;
    this.avatar = avatar;
    this.cover = cover;
    this.name = name;
    this.title = title;
    this.typeImg = typeImg;
  }

  @Override
  @NonNull
  public MyRelativeLayout6 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the view is attached manually afterwards, and only on
    // request. A null parent with attachToParent set fails at addView.
    View root = inflater.inflate(R.layout.item_main_home_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be named in the exception.
    int id;
    // ad is checked first, so a layout missing every child reports ad. After that, each later ID
    // is reported only if all the lookups before it succeeded.
    missingId: {
      id = R.id.ad;
      TextView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_img;
      ImageView typeImg = ViewBindings.findChildViewById(rootView, id);
      if (typeImg == null) {
        break missingId;
      }

      // All six lookups returned views, so the constructor receives no nulls.
      return new ItemMainHomeVideoBinding((MyRelativeLayout6) rootView, ad, avatar, cover, name,
          title, typeImg);
    }
    // id still holds the ID whose search came back null; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
