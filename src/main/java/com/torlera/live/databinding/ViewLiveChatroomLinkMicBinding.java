/*
 * Gives typed access to the views of the view_live_chatroom_link_mic layout: a FrameLayout root,
 * fifteen required child views found by id, and one more field that is the root itself. inflate
 * produces the tree and passes its root to bind. bind checks the children in a fixed order, casts
 * the root, and only then calls the private constructor. voiceLinkMicContainer and rootView hold
 * the same object, so changes made through one are seen through the other and through getRoot.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ViewLiveChatroomLinkMicBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout both for this field and for voiceLinkMicContainer, so
   * the layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgImage;

  /**
   * The first four camera preview fields are FrameLayouts, while cameraPreview4 and cameraPreview5
   * are TextureViews. Each id in the layout must carry the matching class, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout cameraPreview00;

  @NonNull
  public final FrameLayout cameraPreview1;

  @NonNull
  public final FrameLayout cameraPreview2;

  @NonNull
  public final FrameLayout cameraPreview3;

  @NonNull
  public final TextureView cameraPreview4;

  @NonNull
  public final TextureView cameraPreview5;

  @NonNull
  public final ImageView cover1;

  @NonNull
  public final ImageView cover2;

  @NonNull
  public final ImageView cover3;

  @NonNull
  public final ImageView cover4;

  @NonNull
  public final ImageView cover5;

  @NonNull
  public final LinearLayout groupLinkmic;

  @NonNull
  public final RelativeLayout groupPreview;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Never looked up by id; bind sets it to the root, so it can never be the view named in the
   * missing-id error.
   */
  @NonNull
  public final FrameLayout voiceLinkMicContainer;

  /**
   * Only bind calls this, once the fifteen lookups have passed. The first and last arguments are
   * then the same FrameLayout.
   */
  private ViewLiveChatroomLinkMicBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgImage, @NonNull FrameLayout cameraPreview00,
      @NonNull FrameLayout cameraPreview1, @NonNull FrameLayout cameraPreview2,
      @NonNull FrameLayout cameraPreview3, @NonNull TextureView cameraPreview4,
      @NonNull TextureView cameraPreview5, @NonNull ImageView cover1, @NonNull ImageView cover2,
      @NonNull ImageView cover3, @NonNull ImageView cover4, @NonNull ImageView cover5,
      @NonNull LinearLayout groupLinkmic, @NonNull RelativeLayout groupPreview,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout voiceLinkMicContainer) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.cameraPreview00 = cameraPreview00;
    this.cameraPreview1 = cameraPreview1;
    this.cameraPreview2 = cameraPreview2;
    this.cameraPreview3 = cameraPreview3;
    this.cameraPreview4 = cameraPreview4;
    this.cameraPreview5 = cameraPreview5;
    this.cover1 = cover1;
    this.cover2 = cover2;
    this.cover3 = cover3;
    this.cover4 = cover4;
    this.cover5 = cover5;
    this.groupLinkmic = groupLinkmic;
    this.groupPreview = groupPreview;
    this.recyclerView = recyclerView;
    this.voiceLinkMicContainer = voiceLinkMicContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveChatroomLinkMicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes yield no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveChatroomLinkMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout's root. Attaching is done
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_chatroom_link_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveChatroomLinkMicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from bg_image to recyclerView, and the first null breaks out. For example, if
    // cover_3 and group_preview are both absent, only cover_3 is reported and nothing after it is
    // searched.
    missingId: {
      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.camera_preview_00;
      FrameLayout cameraPreview00 = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview00 == null) {
        break missingId;
      }

      id = R.id.camera_preview_1;
      FrameLayout cameraPreview1 = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview1 == null) {
        break missingId;
      }

      id = R.id.camera_preview_2;
      FrameLayout cameraPreview2 = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview2 == null) {
        break missingId;
      }

      id = R.id.camera_preview_3;
      FrameLayout cameraPreview3 = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview3 == null) {
        break missingId;
      }

      id = R.id.camera_preview_4;
      TextureView cameraPreview4 = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview4 == null) {
        break missingId;
      }

      id = R.id.camera_preview_5;
      TextureView cameraPreview5 = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview5 == null) {
        break missingId;
      }

      id = R.id.cover_1;
      ImageView cover1 = ViewBindings.findChildViewById(rootView, id);
      if (cover1 == null) {
        break missingId;
      }

      id = R.id.cover_2;
      ImageView cover2 = ViewBindings.findChildViewById(rootView, id);
      if (cover2 == null) {
        break missingId;
      }

      id = R.id.cover_3;
      ImageView cover3 = ViewBindings.findChildViewById(rootView, id);
      if (cover3 == null) {
        break missingId;
      }

      id = R.id.cover_4;
      ImageView cover4 = ViewBindings.findChildViewById(rootView, id);
      if (cover4 == null) {
        break missingId;
      }

      id = R.id.cover_5;
      ImageView cover5 = ViewBindings.findChildViewById(rootView, id);
      if (cover5 == null) {
        break missingId;
      }

      id = R.id.group_linkmic;
      LinearLayout groupLinkmic = ViewBindings.findChildViewById(rootView, id);
      if (groupLinkmic == null) {
        break missingId;
      }

      id = R.id.group_preview;
      RelativeLayout groupPreview = ViewBindings.findChildViewById(rootView, id);
      if (groupPreview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Found like the other children; this class sets no adapter or layout manager on the
      // RecyclerView.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The container is the root view itself.
      FrameLayout voiceLinkMicContainer = (FrameLayout) rootView;

      return new ViewLiveChatroomLinkMicBinding((FrameLayout) rootView, bgImage, cameraPreview00,
          cameraPreview1, cameraPreview2, cameraPreview3, cameraPreview4, cameraPreview5, cover1,
          cover2, cover3, cover4, cover5, groupLinkmic, groupPreview, recyclerView,
          voiceLinkMicContainer);
    }
    // Every break comes right after a null check, so id still holds the value from the lookup that
    // failed. getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
