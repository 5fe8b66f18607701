/*
 * Gives typed access to the four required child views of the dialog_pay_error layout, whose root
 * must be a RelativeLayout. The inflate overloads create the view tree and pass its root to bind.
 * bind checks each id in a fixed order. It either builds the binding or throws, naming the first
 * id it could not find.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

public final class DialogPayErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNotice1;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after it has confirmed that all four views exist.
   */
  private DialogPayErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNotice1, @NonNull TextView tvConfirm, @NonNull TextView tvNotice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llNotice1 = llNotice1;
    this.tvConfirm = tvConfirm;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, typed as such so no cast is needed.
    return rootView;
  }

  @NonNull
  public static DialogPayErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root the parent's layout
    // params; the addView below does the attaching, so the returned root is always the layout
    // itself.
    View root = inflater.inflate(R.layout.dialog_pay_error, parent, false);
    // When this flag is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checked first, so ll_notice1 is the id reported whenever it is missing, whatever else is
      // also missing.
      id = R.id.ll_notice1;
      LinearLayout llNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (llNotice1 == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Succeeds only when the root inflated from dialog_pay_error is a RelativeLayout; otherwise
      // the cast throws ClassCastException.
      return new DialogPayErrorBinding((RelativeLayout) rootView, llNotice1, tvConfirm, tvNotice,
          tvTitle);
    }
    // id still holds the value set just before the failed lookup, which is the view the message
    // names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
