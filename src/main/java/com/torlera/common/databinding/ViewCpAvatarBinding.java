/*
 * Holds typed references to the view_cp_avatar layout: an inner FrameLayout container and a level
 * badge image inside a FrameLayout root. inflate inflates the layout and hands its root to bind,
 * which can also bind a view created elsewhere. bind looks up both children in turn and throws on
 * the first one missing. The constructor is private, so an instance exists only with both fields
 * filled.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;

public final class ViewCpAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout nested inside the root; it is a separate object from rootView, even though both
   * have the same type.
   */
  @NonNull
  public final FrameLayout cpContainer;

  @NonNull
  public final ImageView cpLevelBadge;

  private ViewCpAvatarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cpContainer,
      @NonNull ImageView cpLevelBadge) {
    this.rootView = rootView;
    this.cpContainer = cpContainer;
    this.cpLevelBadge = cpLevelBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCpAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCpAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, with parent's layout params
    // applied; it is added to parent below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_cp_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCpAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // cp_container is checked before cp_level_badge; because id is set before each search, a
    // missing badge with a present container produces an error naming cp_level_badge.
    missingId: {
      id = R.id.cp_container;
      FrameLayout cpContainer = ViewBindings.findChildViewById(rootView, id);
      if (cpContainer == null) {
        break missingId;
      }

      id = R.id.cp_level_badge;
      ImageView cpLevelBadge = ViewBindings.findChildViewById(rootView, id);
      if (cpLevelBadge == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws a ClassCastException at this
      // point.
      return new ViewCpAvatarBinding((FrameLayout) rootView, cpContainer, cpLevelBadge);
    }
    // The readable resource name is computed only after a lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
