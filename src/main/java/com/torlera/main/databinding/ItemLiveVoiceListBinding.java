/*
 * Holds typed references to the views of the item_live_voice_list layout so callers can use them
 * without their own findViewById calls. Callers get an instance from inflate, which builds the
 * layout and passes its root to bind, or they call bind directly on a view already inflated from
 * that layout. bind looks up seven child views in a fixed order and constructs the binding only
 * once all of them are found, so every public field is non-null for the life of the object.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.main.R;

public final class ItemLiveVoiceListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to RelativeLayout in bind; getRoot returns it to whoever
   * places the item on screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView iconRecom;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final RoundedImageView thumb;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, which is why none of
   * the fields below can be null.
   */
  private ItemLiveVoiceListBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull ImageView bg, @NonNull ImageView iconRecom, @NonNull TextView name,
      @NonNull TextView num, @NonNull RoundedImageView thumb, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bg = bg;
    this.iconRecom = iconRecom;
    this.name = name;
    this.num = num;
    this.thumb = thumb;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root and the item is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be generated from it. attachToRoot
    // is always false and attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_voice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveVoiceListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by resource name.
    int id;
    // Any break jumps past the constructor call with id still set to the view that was not found,
    // so the first missing view in this order is the one reported. For example, if only icon_recom
    // is absent, avatar and bg are found and the message names id/icon_recom.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.icon_recom;
      ImageView iconRecom = ViewBindings.findChildViewById(rootView, id);
      if (iconRecom == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.thumb;
      RoundedImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemLiveVoiceListBinding((RelativeLayout) rootView, avatar, bg, iconRecom, name,
          num, thumb, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
