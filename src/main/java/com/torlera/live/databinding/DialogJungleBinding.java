/*
 * Binds the dialog_jungle layout, whose RelativeLayout root carries thirty required child views,
 * among them two PAGImageView instances from org.libpag, a JungleMapView, a ProgressBar and two
 * StrokeTextView fields. Callers either inflate through one of the inflate methods, which pass the
 * new root to bind, or call bind on a root they already hold. bind resolves the children one id at
 * a time in field order, and the constructor runs only after every lookup returns a view. The
 * first absent id stops the chain and is reported by resource name in a NullPointerException;
 * later ids are not looked up.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;
import com.torlera.live.game.jungle.compat.progressbar.MagicProgressBar;
import com.torlera.live.game.jungle.compat.view.HnRelativeLayout;
import com.torlera.live.game.jungle.compat.view.ZLoadingView;
import com.torlera.live.game.jungle.compat.widget.StrokeTextView;
import com.torlera.live.game.jungle.view.JungleMapView;

import org.libpag.PAGImageView;

/** {@code dialog_jungle} 的视图绑定类。 */
public final class DialogJungleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root it receives to RelativeLayout,
   * so a root of another type fails at construction even when every child is found.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and assigned only in the constructor, which bind calls after
   * null-checking every lookup, so none of the thirty references is null on a built binding.
   */
  @NonNull
  public final PAGImageView mBossPagView;

  @NonNull
  public final MagicProgressBar mBossProgress;

  @NonNull
  public final ConstraintLayout mClTitle;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final ImageView mIvHelp;

  @NonNull
  public final ImageView mIvJungle100;

  @NonNull
  public final ImageView mIvJungle200;

  @NonNull
  public final ImageView mIvJungleClear;

  @NonNull
  public final ImageView mIvJungleOne;

  @NonNull
  public final ImageView mIvJungleProgress;

  @NonNull
  public final ImageView mIvJungleRepeat;

  @NonNull
  public final ImageView mIvJungleTen;

  @NonNull
  public final ImageView mIvReady;

  @NonNull
  public final LinearLayout mLlBetNum;

  @NonNull
  public final JungleMapView mMapView;

  @NonNull
  public final PAGImageView mPagView;

  /**
   * mPbJungleProgress is a platform ProgressBar while mBossProgress is a MagicProgressBar; each
   * lookup's result must match its own declared class.
   */
  @NonNull
  public final ProgressBar mPbJungleProgress;

  @NonNull
  public final RelativeLayout mRlJungleStatus;

  /**
   * Declared as plain View, like mTitleRecordLine, so any view class with this id is accepted and
   * only its absence makes bind fail.
   */
  @NonNull
  public final View mTitleRecordBg;

  @NonNull
  public final View mTitleRecordLine;

  @NonNull
  public final HnRelativeLayout mTopHold;

  @NonNull
  public final TextView mTvAdventureRecords;

  /**
   * mTvBoss and tvProgress share the StrokeTextView type, and bind looks them up the same way as
   * the rest.
   */
  @NonNull
  public final StrokeTextView mTvBoss;

  @NonNull
  public final TextView mTvJungleStatus;

  @NonNull
  public final TextView mTvMaterialNum;

  @NonNull
  public final TextView mTvNumTips;

  @NonNull
  public final TextView mTvTreasureRecords;

  @NonNull
  public final ZLoadingView mZLoadingView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final StrokeTextView tvProgress;

  /**
   * Private: bind is the only caller, passing views in field order; the arguments are stored
   * without checks.
   */
  private DialogJungleBinding(@NonNull RelativeLayout rootView, @NonNull PAGImageView mBossPagView,
      @NonNull MagicProgressBar mBossProgress, @NonNull ConstraintLayout mClTitle,
      @NonNull ImageView mIvClose, @NonNull ImageView mIvHelp, @NonNull ImageView mIvJungle100,
      @NonNull ImageView mIvJungle200, @NonNull ImageView mIvJungleClear,
      @NonNull ImageView mIvJungleOne, @NonNull ImageView mIvJungleProgress,
      @NonNull ImageView mIvJungleRepeat, @NonNull ImageView mIvJungleTen,
      @NonNull ImageView mIvReady, @NonNull LinearLayout mLlBetNum,
      @NonNull JungleMapView mMapView, @NonNull PAGImageView mPagView,
      @NonNull ProgressBar mPbJungleProgress, @NonNull RelativeLayout mRlJungleStatus,
      @NonNull View mTitleRecordBg, @NonNull View mTitleRecordLine,
      @NonNull HnRelativeLayout mTopHold, @NonNull TextView mTvAdventureRecords,
      @NonNull StrokeTextView mTvBoss, @NonNull TextView mTvJungleStatus,
      @NonNull TextView mTvMaterialNum, @NonNull TextView mTvNumTips,
      @NonNull TextView mTvTreasureRecords, @NonNull ZLoadingView mZLoadingView,
      @NonNull TextView textView, @NonNull StrokeTextView tvProgress) {
    this.rootView = rootView;
    this.mBossPagView = mBossPagView;
    this.mBossProgress = mBossProgress;
    this.mClTitle = mClTitle;
    this.mIvClose = mIvClose;
    this.mIvHelp = mIvHelp;
    this.mIvJungle100 = mIvJungle100;
    this.mIvJungle200 = mIvJungle200;
    this.mIvJungleClear = mIvJungleClear;
    this.mIvJungleOne = mIvJungleOne;
    this.mIvJungleProgress = mIvJungleProgress;
    this.mIvJungleRepeat = mIvJungleRepeat;
    this.mIvJungleTen = mIvJungleTen;
    this.mIvReady = mIvReady;
    this.mLlBetNum = mLlBetNum;
    this.mMapView = mMapView;
    this.mPagView = mPagView;
    this.mPbJungleProgress = mPbJungleProgress;
    this.mRlJungleStatus = mRlJungleStatus;
    this.mTitleRecordBg = mTitleRecordBg;
    this.mTitleRecordLine = mTitleRecordLine;
    this.mTopHold = mTopHold;
    this.mTvAdventureRecords = mTvAdventureRecords;
    this.mTvBoss = mTvBoss;
    this.mTvJungleStatus = mTvJungleStatus;
    this.mTvMaterialNum = mTvMaterialNum;
    this.mTvNumTips = mTvNumTips;
    this.mTvTreasureRecords = mTvTreasureRecords;
    this.mZLoadingView = mZLoadingView;
    this.textView = textView;
    this.tvProgress = tvProgress;
  }

  /**
   * Returns the RelativeLayout given to bind, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJungleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the root then gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJungleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater would return parent instead of
    // the layout root, and bind needs the layout root; the addView call that follows does the
    // attaching.
    View root = inflater.inflate(R.layout.dialog_jungle, parent, false);
    // With attachToParent true the parent must be non-null, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJungleBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so at any break it holds exactly the id that was not
    // found.
    int id;
    // The labeled block gives all thirty null checks one shared exit to the error path below; the
    // block ends in a return, so the code after it runs only after a break.
    missingId: {
      id = R.id.mBossPagView;
      // findChildViewById returns its result as the variable's declared type; if a view exists
      // under this id but is of another class, the assignment throws ClassCastException instead of
      // taking the break.
      PAGImageView mBossPagView = ViewBindings.findChildViewById(rootView, id);
      if (mBossPagView == null) {
        break missingId;
      }

      id = R.id.mBossProgress;
      MagicProgressBar mBossProgress = ViewBindings.findChildViewById(rootView, id);
      if (mBossProgress == null) {
        break missingId;
      }

      id = R.id.mClTitle;
      ConstraintLayout mClTitle = ViewBindings.findChildViewById(rootView, id);
      if (mClTitle == null) {
        break missingId;
      }

      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mIvHelp;
      ImageView mIvHelp = ViewBindings.findChildViewById(rootView, id);
      if (mIvHelp == null) {
        break missingId;
      }

      id = R.id.mIvJungle100;
      ImageView mIvJungle100 = ViewBindings.findChildViewById(rootView, id);
      if (mIvJungle100 == null) {
        break missingId;
      }

      id = R.id.mIvJungle200;
      ImageView mIvJungle200 = ViewBindings.findChildViewById(rootView, id);
      if (mIvJungle200 == null) {
        break missingId;
      }

      id = R.id.mIvJungleClear;
      ImageView mIvJungleClear = ViewBindings.findChildViewById(rootView, id);
      if (mIvJungleClear == null) {
        break missingId;
      }

      id = R.id.mIvJungleOne;
      ImageView mIvJungleOne = ViewBindings.findChildViewById(rootView, id);
      if (mIvJungleOne == null) {
        break missingId;
      }

      id = R.id.mIvJungleProgress;
      ImageView mIvJungleProgress = ViewBindings.findChildViewById(rootView, id);
      if (mIvJungleProgress == null) {
        break missingId;
      }

      id = R.id.mIvJungleRepeat;
      ImageView mIvJungleRepeat = ViewBindings.findChildViewById(rootView, id);
      if (mIvJungleRepeat == null) {
        break missingId;
      }

      id = R.id.mIvJungleTen;
      ImageView mIvJungleTen = ViewBindings.findChildViewById(rootView, id);
      if (mIvJungleTen == null) {
        break missingId;
      }

      id = R.id.mIvReady;
      ImageView mIvReady = ViewBindings.findChildViewById(rootView, id);
      if (mIvReady == null) {
        break missingId;
      }

      id = R.id.mLlBetNum;
      LinearLayout mLlBetNum = ViewBindings.findChildViewById(rootView, id);
      if (mLlBetNum == null) {
        break missingId;
      }

      id = R.id.mMapView;
      // JungleMapView, like the other project view classes here, is only found by id; bind does
      // not configure it.
      JungleMapView mMapView = ViewBindings.findChildViewById(rootView, id);
      if (mMapView == null) {
        break missingId;
      }

      id = R.id.mPagView;
      PAGImageView mPagView = ViewBindings.findChildViewById(rootView, id);
      if (mPagView == null) {
        break missingId;
      }

      id = R.id.mPbJungleProgress;
      ProgressBar mPbJungleProgress = ViewBindings.findChildViewById(rootView, id);
      if (mPbJungleProgress == null) {
        break missingId;
      }

      id = R.id.mRlJungleStatus;
      RelativeLayout mRlJungleStatus = ViewBindings.findChildViewById(rootView, id);
      if (mRlJungleStatus == null) {
        break missingId;
      }

      id = R.id.mTitleRecordBg;
      View mTitleRecordBg = ViewBindings.findChildViewById(rootView, id);
      if (mTitleRecordBg == null) {
        break missingId;
      }

      id = R.id.mTitleRecordLine;
      View mTitleRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (mTitleRecordLine == null) {
        break missingId;
      }

      id = R.id.mTopHold;
      HnRelativeLayout mTopHold = ViewBindings.findChildViewById(rootView, id);
      if (mTopHold == null) {
        break missingId;
      }

      id = R.id.mTvAdventureRecords;
      TextView mTvAdventureRecords = ViewBindings.findChildViewById(rootView, id);
      if (mTvAdventureRecords == null) {
        break missingId;
      }

      id = R.id.mTvBoss;
      StrokeTextView mTvBoss = ViewBindings.findChildViewById(rootView, id);
      if (mTvBoss == null) {
        break missingId;
      }

      id = R.id.mTvJungleStatus;
      TextView mTvJungleStatus = ViewBindings.findChildViewById(rootView, id);
      if (mTvJungleStatus == null) {
        break missingId;
      }

      id = R.id.mTvMaterialNum;
      TextView mTvMaterialNum = ViewBindings.findChildViewById(rootView, id);
      if (mTvMaterialNum == null) {
        break missingId;
      }

      id = R.id.mTvNumTips;
      TextView mTvNumTips = ViewBindings.findChildViewById(rootView, id);
      if (mTvNumTips == null) {
        break missingId;
      }

      id = R.id.mTvTreasureRecords;
      TextView mTvTreasureRecords = ViewBindings.findChildViewById(rootView, id);
      if (mTvTreasureRecords == null) {
        break missingId;
      }

      id = R.id.mZLoadingView;
      ZLoadingView mZLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mZLoadingView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      StrokeTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed; the cast of rootView to RelativeLayout
      // throws ClassCastException if bind received a root of another type.
      return new DialogJungleBinding((RelativeLayout) rootView, mBossPagView, mBossProgress, mClTitle,
          mIvClose, mIvHelp, mIvJungle100, mIvJungle200, mIvJungleClear, mIvJungleOne,
          mIvJungleProgress, mIvJungleRepeat, mIvJungleTen, mIvReady, mLlBetNum, mMapView, mPagView,
          mPbJungleProgress, mRlJungleStatus, mTitleRecordBg, mTitleRecordLine, mTopHold,
          mTvAdventureRecords, mTvBoss, mTvJungleStatus, mTvMaterialNum, mTvNumTips,
          mTvTreasureRecords, mZLoadingView, textView, tvProgress);
    }
    // Runs only after a break. For example, if mMapView is missing, the lookups from mBossPagView
    // through mLlBetNum succeed, the fifteenth returns null, and the message carries mMapView's
    // resource name rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
