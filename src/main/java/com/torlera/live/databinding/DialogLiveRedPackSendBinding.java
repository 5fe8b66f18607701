/*
 * Binds the red-pack-send dialog layout to typed fields. Both inflate overloads build the view
 * tree from R.layout.dialog_live_red_pack_send and pass its root to bind. bind looks up thirteen
 * child views by id and stores them, with the FrameLayout root, in final fields. Callers that
 * already hold an inflated tree can call bind directly, and the same lookups and failure rule
 * apply. An instance exists only when every listed view was found, so each public field is
 * non-null.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.DrawableRadioButton;
import com.torlera.live.R;

/**
 * Fields are final and set only in the private constructor, so bind is the single place where
 * instances are made.
 */
public final class DialogLiveRedPackSendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawableRadioButton btnPj;

  @NonNull
  public final DrawableRadioButton btnPsq;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView coinName1;

  @NonNull
  public final TextView coinName2;

  @NonNull
  public final EditText editCoinPj;

  @NonNull
  public final EditText editCoinPsq;

  @NonNull
  public final EditText editCountPj;

  @NonNull
  public final EditText editCountPsq;

  @NonNull
  public final EditText editTitle;

  /**
   * groupPj and groupPsq are plain LinearLayout containers, found by id like the leaf views.
   */
  @NonNull
  public final LinearLayout groupPj;

  @NonNull
  public final LinearLayout groupPsq;

  /**
   * Only bind calls this, after it has checked each argument for null.
   */
  private DialogLiveRedPackSendBinding(@NonNull FrameLayout rootView,
      @NonNull DrawableRadioButton btnPj, @NonNull DrawableRadioButton btnPsq,
      @NonNull TextView btnSend, @NonNull CheckBox checkbox, @NonNull TextView coinName1,
      @NonNull TextView coinName2, @NonNull EditText editCoinPj, @NonNull EditText editCoinPsq,
      @NonNull EditText editCountPj, @NonNull EditText editCountPsq, @NonNull EditText editTitle,
      @NonNull LinearLayout groupPj, @NonNull LinearLayout groupPsq) {
    this.rootView = rootView;
    this.btnPj = btnPj;
    this.btnPsq = btnPsq;
    this.btnSend = btnSend;
    this.checkbox = checkbox;
    this.coinName1 = coinName1;
    this.coinName2 = coinName2;
    this.editCoinPj = editCoinPj;
    this.editCoinPsq = editCoinPsq;
    this.editCountPj = editCountPj;
    this.editCountPsq = editCountPsq;
    this.editTitle = editTitle;
    this.groupPj = groupPj;
    this.groupPsq = groupPsq;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRedPackSendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRedPackSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the root itself. A non-null parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_live_red_pack_send, parent, false);
    if (attachToParent) {
      // Attaching is done here instead. If attachToParent is true with a null parent, this call
      // throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRedPackSendBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // A failed check breaks out of this block, and a success returns from inside it, so the code
    // after the block runs only when a view is missing. Lookups run in field order and the first
    // missing one is reported. For example, if btn_pj is found but btn_psq is not, id stays
    // R.id.btn_psq.
    missingId: {
      id = R.id.btn_pj;
      DrawableRadioButton btnPj = ViewBindings.findChildViewById(rootView, id);
      if (btnPj == null) {
        break missingId;
      }

      id = R.id.btn_psq;
      DrawableRadioButton btnPsq = ViewBindings.findChildViewById(rootView, id);
      if (btnPsq == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.coin_name_1;
      TextView coinName1 = ViewBindings.findChildViewById(rootView, id);
      if (coinName1 == null) {
        break missingId;
      }

      id = R.id.coin_name_2;
      TextView coinName2 = ViewBindings.findChildViewById(rootView, id);
      if (coinName2 == null) {
        break missingId;
      }

      id = R.id.edit_coin_pj;
      EditText editCoinPj = ViewBindings.findChildViewById(rootView, id);
      if (editCoinPj == null) {
        break missingId;
      }

      id = R.id.edit_coin_psq;
      EditText editCoinPsq = ViewBindings.findChildViewById(rootView, id);
      if (editCoinPsq == null) {
        break missingId;
      }

      id = R.id.edit_count_pj;
      EditText editCountPj = ViewBindings.findChildViewById(rootView, id);
      if (editCountPj == null) {
        break missingId;
      }

      id = R.id.edit_count_psq;
      EditText editCountPsq = ViewBindings.findChildViewById(rootView, id);
      if (editCountPsq == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.group_pj;
      LinearLayout groupPj = ViewBindings.findChildViewById(rootView, id);
      if (groupPj == null) {
        break missingId;
      }

      id = R.id.group_psq;
      LinearLayout groupPsq = ViewBindings.findChildViewById(rootView, id);
      if (groupPsq == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new DialogLiveRedPackSendBinding((FrameLayout) rootView, btnPj, btnPsq, btnSend,
          checkbox, coinName1, coinName2, editCoinPj, editCoinPsq, editCountPj, editCountPsq,
          editTitle, groupPj, groupPsq);
    }
    // Turns the numeric id into its resource name (package:type/entry) so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
