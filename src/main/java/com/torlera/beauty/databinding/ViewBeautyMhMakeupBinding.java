/*
 * Binds the makeup layout to typed fields. inflate creates the tree under a LinearLayout root, and
 * bind looks up eight required children by id in a fixed order, then hands them all to the private
 * constructor. Every field is final and set once, so a binding always refers to the views of the
 * tree it was built from. A lookup that returns null aborts the whole bind with a
 * NullPointerException naming that id, so no partly filled binding is returned.
 */
package com.torlera.beauty.databinding;

import android.view.LayoutInflater;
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

import com.torlera.beauty.R;

public final class ViewBeautyMhMakeupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottom;

  @NonNull
  public final RelativeLayout bottomControl;

  @NonNull
  public final View btnHide;

  @NonNull
  public final ImageView capture;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout hide;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView makeupRecyclerView;

  private ViewBeautyMhMakeupBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottom,
      @NonNull RelativeLayout bottomControl, @NonNull View btnHide, @NonNull ImageView capture,
      @NonNull LinearLayout content, @NonNull FrameLayout hide, @NonNull View line,
      @NonNull RecyclerView makeupRecyclerView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.bottomControl = bottomControl;
    this.btnHide = btnHide;
    this.capture = capture;
    this.content = content;
    this.hide = hide;
    this.line = line;
    this.makeupRecyclerView = makeupRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautyMhMakeupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeautyMhMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind expects; the parent
    // only provides layout parameters. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.view_beauty_mh_makeup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeautyMhMakeupBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup just failed, which the code after the block turns into the error message.
    int id;
    // Each failed lookup breaks out of this block, and the only return sits at its end, so
    // reaching the lines after the block always means a required view was missing.
    missingId: {
      id = R.id.bottom;
      FrameLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_control;
      RelativeLayout bottomControl = ViewBindings.findChildViewById(rootView, id);
      if (bottomControl == null) {
        break missingId;
      }

      id = R.id.btn_hide;
      View btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.capture;
      ImageView capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.hide;
      FrameLayout hide = ViewBindings.findChildViewById(rootView, id);
      if (hide == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.makeup_recyclerView;
      RecyclerView makeupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (makeupRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a layout with another root type throws
      // ClassCastException even when all eight children were found.
      return new ViewBeautyMhMakeupBinding((LinearLayout) rootView, bottom, bottomControl, btnHide,
          capture, content, hide, line, makeupRecyclerView);
    }
    // Example: if bottom, bottom_control and btn_hide are found but capture is not, id holds
    // R.id.capture and the message ends with the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
