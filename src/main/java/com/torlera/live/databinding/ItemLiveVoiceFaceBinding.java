/*
 * Binds the item_live_voice_face layout, whose root must be a MyFrameLayout2 holding one required
 * GifImageView with id img. inflate builds the tree and passes it to bind, and bind can also wrap
 * an existing view.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.MyFrameLayout2;
import com.torlera.live.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemLiveVoiceFaceBinding implements ViewBinding {
  @NonNull
  private final MyFrameLayout2 rootView;

  @NonNull
  public final GifImageView img;

  private ItemLiveVoiceFaceBinding(@NonNull MyFrameLayout2 rootView, @NonNull GifImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public MyFrameLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveVoiceFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVoiceFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. addView attaches it when asked, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_voice_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveVoiceFaceBinding bind(@NonNull View rootView) {
    // With a single child no labeled block is needed, and a null result throws at once naming img.
    GifImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
    if (img == null) {
      int missingId = R.id.img;
      String missingName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    // Throws ClassCastException if the root is not a MyFrameLayout2.
    return new ItemLiveVoiceFaceBinding((MyFrameLayout2) rootView, img);
  }
}
