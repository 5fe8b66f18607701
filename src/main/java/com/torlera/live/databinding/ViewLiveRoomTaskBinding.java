/*
 * Binds a layout whose root is a single ImageView, so getRoot and btnTask hand back the same view
 * object. inflate builds the view unattached, adds it to the parent only on request, then passes
 * it to bind, which casts the root itself instead of searching for children.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

public final class ViewLiveRoomTaskBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView btnTask;

  private ViewLiveRoomTaskBinding(@NonNull ImageView rootView, @NonNull ImageView btnTask) {
    this.rootView = rootView;
    this.btnTask = btnTask;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRoomTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveRoomTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets it supply layout params, while adding the view
    // stays a separate step.
    View root = inflater.inflate(R.layout.view_live_room_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveRoomTaskBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView btnTask = (ImageView) rootView;

    return new ViewLiveRoomTaskBinding((ImageView) rootView, btnTask);
  }
}
