/*
 * Binds the fragment_transfer_record layout, a LinearLayout root with a search button, a search
 * EditText and a CommonRefreshView, to typed fields. The inflate methods build the tree and pass
 * its root to bind. bind resolves the three ids in order and throws on the first one it cannot
 * find, so a returned binding always has all three views.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.commonx.R;

public final class FragmentTransferRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etSearchUserCode;

  /**
   * Typed as CommonRefreshView, so the view under refresh_view must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommonRefreshView refreshView;

  /**
   * Reached only from bind, once each lookup has returned a non-null view.
   */
  private FragmentTransferRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull EditText etSearchUserCode, @NonNull CommonRefreshView refreshView) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearchUserCode = etSearchUserCode;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, which bind needs, while still
    // taking the parent's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_transfer_record, parent, false);
    // Requires a non-null parent when true, since parent is dereferenced on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The check order decides which id is reported: btn_search, then et_search_user_code, then
      // refresh_view.
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search_user_code;
      EditText etSearchUserCode = ViewBindings.findChildViewById(rootView, id);
      if (etSearchUserCode == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      CommonRefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout, even when all
      // three children exist.
      return new FragmentTransferRecordBinding((LinearLayout) rootView, btnSearch, etSearchUserCode,
          refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
