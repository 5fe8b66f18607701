/*
 * Binds the view_text_seekbar layout, a LinearLayout root holding a SeekBar and two TextViews.
 * inflate builds the tree, and bind finds the three children by id, in the order seek_bar,
 * seekbar_left_text and text. If any child is absent, bind throws instead of constructing, so an
 * existing instance never holds null fields.
 */
package com.torlera.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.beauty.R;

public final class ViewTextSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView seekbarLeftText;

  @NonNull
  public final TextView text;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private ViewTextSeekbarBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar,
      @NonNull TextView seekbarLeftText, @NonNull TextView text) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.seekbarLeftText = seekbarLeftText;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the root itself is returned. It is attached afterwards
    // only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_text_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextSeekbarBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // A view with this id but a type other than SeekBar throws ClassCastException on assignment
      // instead of reaching the null check.
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekbar_left_text;
      TextView seekbarLeftText = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLeftText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws.
      return new ViewTextSeekbarBinding((LinearLayout) rootView, seekBar, seekbarLeftText, text);
    }
    // For example, if only text is absent, the first two lookups pass and id holds R.id.text. The
    // message then ends with a resource name ending in id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
