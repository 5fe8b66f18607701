/*
 * Binds the activity_live_beauty layout to typed fields. inflate builds the view tree from the
 * resource, and bind looks up the five required children by id in a fixed order. Once all five are
 * found, the private constructor stores them in final fields. The root is cast to RelativeLayout
 * and returned by getRoot. If any child is absent, bind throws a NullPointerException that names
 * the first missing id.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faceunity.nama.ui.FaceUnityView;
import com.torlera.live.R;

public final class ActivityLiveBeautyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnStartLive;

  @NonNull
  public final TextureView cameraPreview;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FaceUnityView fuView;

  @NonNull
  public final RelativeLayout rlHead;

  private ActivityLiveBeautyBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnStartLive,
      @NonNull TextureView cameraPreview, @NonNull ImageView closeBtn,
      @NonNull FaceUnityView fuView, @NonNull RelativeLayout rlHead) {
    this.rootView = rootView;
    this.btnStartLive = btnStartLive;
    this.cameraPreview = cameraPreview;
    this.closeBtn = closeBtn;
    this.fuView = fuView;
    this.rlHead = rlHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null when attachToParent is false. The inflater never attaches the root
    // itself; attaching is done separately through addView.
    View root = inflater.inflate(R.layout.activity_live_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBeautyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order. If both close_btn and fu_view are missing, the exception
    // names close_btn, the earlier one.
    missingId: {
      id = R.id.btn_start_live;
      TextView btnStartLive = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLive == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      TextureView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.fu_view;
      FaceUnityView fuView = ViewBindings.findChildViewById(rootView, id);
      if (fuView == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      // The cast needs the root view to be a RelativeLayout. Any other type throws a
      // ClassCastException here, after every lookup has passed.
      return new ActivityLiveBeautyBinding((RelativeLayout) rootView, btnStartLive, cameraPreview,
          closeBtn, fuView, rlHead);
    }
    // getResourceName gives the full resource name of the id held at the break, so the message
    // identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
