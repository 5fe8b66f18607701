/*
 * Binds the dialog_download_progress layout, a ConstraintLayout holding an apply Button, a
 * RoundedImageView icon, title and version text, and a progress group with a ProgressBar and a
 * percent TextView. inflate creates the tree and bind resolves seven ids in a fixed order. bind
 * builds the binding only once all seven are found; otherwise it throws naming the first missing
 * id. Because every child is looked up under the same root, nesting such as the ProgressBar
 * sitting inside progress_group does not change how it is found.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.R;

/**
 * A returned instance guarantees all seven public view fields are non-null.
 */
public final class DialogDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView percentTxt;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout progressGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView versionTxt;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private DialogDownloadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnApply, @NonNull RoundedImageView icon, @NonNull TextView percentTxt,
      @NonNull ProgressBar progress, @NonNull LinearLayout progressGroup, @NonNull TextView title,
      @NonNull TextView versionTxt) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.icon = icon;
    this.percentTxt = percentTxt;
    this.progress = progress;
    this.progressGroup = progressGroup;
    this.title = title;
    this.versionTxt = versionTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and leaves any attaching to addView, so the returned root
    // stays the layout's own ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.icon;
      // The icon must be a RoundedImageView from the roundedimageview library; a plain ImageView
      // with this id would throw ClassCastException on assignment.
      RoundedImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.percent_txt;
      TextView percentTxt = ViewBindings.findChildViewById(rootView, id);
      if (percentTxt == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_group;
      LinearLayout progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      // The title id is shared with other layouts; here it must resolve to a TextView under this
      // root.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.version_txt;
      TextView versionTxt = ViewBindings.findChildViewById(rootView, id);
      if (versionTxt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new DialogDownloadProgressBinding((ConstraintLayout) rootView, btnApply, icon,
          percentTxt, progress, progressGroup, title, versionTxt);
    }
    // For example, if every view except version_txt is found, id ends as R.id.version_txt after
    // the seventh assignment, and the exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
