/*
 * Binds the view_launcher_ad layout, a LinearLayout root with four required children: a back
 * ImageView, a top FrameLayout, a ProgressBar and a title TextView. inflate() builds the tree and
 * hands it to bind(), which looks the children up by id in the order btn_back, fl_top,
 * progressbar, title and constructs the binding only if every one is present.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ViewLauncherAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView title;

  private ViewLauncherAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull FrameLayout flTop, @NonNull ProgressBar progressbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flTop = flTop;
    this.progressbar = progressbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLauncherAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLauncherAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent's layout params;
    // attachment follows only when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_launcher_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLauncherAdBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id to report it.
    int id;
    // id is updated before each search, so a break leaves it on the missing child; if btn_back and
    // fl_top exist but progressbar does not, the error names progressbar and title is never
    // searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four children were found; the root cast throws ClassCastException if the layout root
      // is not a LinearLayout.
      return new ViewLauncherAdBinding((LinearLayout) rootView, btnBack, flTop, progressbar, title);
    }
    // The resource name replaces the bare integer id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
