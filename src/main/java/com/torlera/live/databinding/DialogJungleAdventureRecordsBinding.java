/*
 * Binds the dialog_jungle_adventure_records layout, a RelativeLayout root with eight required
 * child views, including a RecyclerView and a PtrClassicFrameLayout. The two inflate methods
 * inflate the layout and pass its root to bind. bind looks up each child by id in declaration
 * order and constructs the binding only when all of them are present. A missing child ends the
 * lookup at that id and raises a NullPointerException carrying the resource name.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;
import com.torlera.live.game.jungle.compat.refresh.PtrClassicFrameLayout;
import com.torlera.live.game.jungle.compat.view.HnRelativeLayout;

/** {@code dialog_jungle_adventure_records} 的视图绑定类。 */
public final class DialogJungleAdventureRecordsBinding implements ViewBinding {
  /**
   * Private, and returned through getRoot as the RelativeLayout that bind cast it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All eight view fields are set once by the constructor and are non-null, because bind checks
   * each one before constructing.
   */
  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final ImageView mIvTitle;

  @NonNull
  public final PtrClassicFrameLayout mRefresh;

  @NonNull
  public final HnRelativeLayout mTopHold;

  @NonNull
  public final RecyclerView rvAdventureRecords;

  @NonNull
  public final TextView tvBottomTips;

  /**
   * Only reachable from bind, which passes the views in the same order as the field declarations.
   */
  private DialogJungleAdventureRecordsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEmptyView, @NonNull LinearLayout llTitle, @NonNull ImageView mIvClose,
      @NonNull ImageView mIvTitle, @NonNull PtrClassicFrameLayout mRefresh,
      @NonNull HnRelativeLayout mTopHold, @NonNull RecyclerView rvAdventureRecords,
      @NonNull TextView tvBottomTips) {
    this.rootView = rootView;
    this.llEmptyView = llEmptyView;
    this.llTitle = llTitle;
    this.mIvClose = mIvClose;
    this.mIvTitle = mIvTitle;
    this.mRefresh = mRefresh;
    this.mTopHold = mTopHold;
    this.rvAdventureRecords = rvAdventureRecords;
    this.tvBottomTips = tvBottomTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJungleAdventureRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJungleAdventureRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // which is what bind needs; attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.dialog_jungle_adventure_records, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJungleAdventureRecordsBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error path below can report the one that failed.
    int id;
    missingId: {
      id = R.id.llEmptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mIvTitle;
      ImageView mIvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mIvTitle == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      // The found view is cast to the declared variable type on assignment; a view of another
      // class under this id throws ClassCastException rather than taking the break.
      PtrClassicFrameLayout mRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mRefresh == null) {
        break missingId;
      }

      id = R.id.mTopHold;
      HnRelativeLayout mTopHold = ViewBindings.findChildViewById(rootView, id);
      if (mTopHold == null) {
        break missingId;
      }

      id = R.id.rvAdventureRecords;
      RecyclerView rvAdventureRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvAdventureRecords == null) {
        break missingId;
      }

      id = R.id.tvBottomTips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout for this cast to succeed.
      return new DialogJungleAdventureRecordsBinding((RelativeLayout) rootView, llEmptyView, llTitle,
          mIvClose, mIvTitle, mRefresh, mTopHold, rvAdventureRecords, tvBottomTips);
    }
    // Runs only after a break. For example, if llTitle is absent, the chain stops at the second
    // lookup and the message names llTitle's resource instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
