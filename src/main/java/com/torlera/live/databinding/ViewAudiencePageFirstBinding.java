/*
 * Binds the first audience-page layout, whose LinearLayout root holds a back button, a follow
 * button, a group container and a name text. inflate creates the layout detached and hands it to
 * bind, which looks up each required child and fails on the first one that is missing.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ViewAudiencePageFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBackFirst;

  @NonNull
  public final TextView btnFollowFirst;

  @NonNull
  public final LinearLayout groupFirst;

  @NonNull
  public final TextView nameFirst;

  @NonNull
  public final LinearLayout rootFirstPage;

  private ViewAudiencePageFirstBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBackFirst, @NonNull TextView btnFollowFirst,
      @NonNull LinearLayout groupFirst, @NonNull TextView nameFirst,
      @NonNull LinearLayout rootFirstPage) {
    this.rootView = rootView;
    this.btnBackFirst = btnBackFirst;
    this.btnFollowFirst = btnFollowFirst;
    this.groupFirst = groupFirst;
    this.nameFirst = nameFirst;
    this.rootFirstPage = rootFirstPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudiencePageFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudiencePageFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root itself; parent only supplies
    // layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_audience_page_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudiencePageFirstBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view it was looking for, and the code
    // after the block turns that id into the error message.
    missingId: {
      id = R.id.btn_back_first;
      ImageView btnBackFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnBackFirst == null) {
        break missingId;
      }

      id = R.id.btn_follow_first;
      TextView btnFollowFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowFirst == null) {
        break missingId;
      }

      id = R.id.group_first;
      LinearLayout groupFirst = ViewBindings.findChildViewById(rootView, id);
      if (groupFirst == null) {
        break missingId;
      }

      id = R.id.name_first;
      TextView nameFirst = ViewBindings.findChildViewById(rootView, id);
      if (nameFirst == null) {
        break missingId;
      }

      // rootFirstPage is the root view itself, cast rather than looked up, because
      // findChildViewById searches only below the root; it is the same object as rootView.
      LinearLayout rootFirstPage = (LinearLayout) rootView;

      return new ViewAudiencePageFirstBinding((LinearLayout) rootView, btnBackFirst, btnFollowFirst,
          groupFirst, nameFirst, rootFirstPage);
    }
    // getResourceName gives the id's package:type/name, so a missing name_first produces a message
    // ending in id/name_first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
