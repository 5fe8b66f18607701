/*
 * Binds the activity_room_manage_detail layout and holds its LinearLayout root and two
 * RelativeLayout children found by ID. inflate builds the tree and passes it to bind. bind returns
 * an instance only if both IDs resolve, and otherwise throws NullPointerException naming the
 * missing one.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ActivityRoomManageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnUserBlack;

  @NonNull
  public final RelativeLayout btnUserShutUp;

  private ActivityRoomManageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnUserBlack, @NonNull RelativeLayout btnUserShutUp) {
    this.rootView = rootView;
    this.btnUserBlack = btnUserBlack;
    this.btnUserShutUp = btnUserShutUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomManageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only through addView below. parent still
    // supplies the LayoutParams.
    View root = inflater.inflate(R.layout.activity_room_manage_detail, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomManageDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_user_black;
      RelativeLayout btnUserBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnUserBlack == null) {
        break missingId;
      }

      id = R.id.btn_user_shut_up;
      RelativeLayout btnUserShutUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUserShutUp == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityRoomManageDetailBinding((LinearLayout) rootView, btnUserBlack,
          btnUserShutUp);
    }
    // Example: if btn_user_black is found but btn_user_shut_up is not, id holds
    // R.id.btn_user_shut_up, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
