/*
 * Gives typed access to the views of R.layout.frg_transaction so callers do not have to look them
 * up again. Both inflate methods create the layout and pass its root to bind, and bind can also be
 * called on a view that is already inflated. bind looks up fourteen required child views by id and
 * calls the private constructor only when every one is found; otherwise it throws, so a binding
 * never has a null field. The layout root must be a LinearLayout, because bind casts it to one.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.commonx.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FrgTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomEndItemName;

  @NonNull
  public final TextView bottomEndItemValue;

  @NonNull
  public final TextView exchangeToDiamond;

  @NonNull
  public final TextView monthPickerBtn;

  @NonNull
  public final LinearLayout noTeamHint;

  @NonNull
  public final LinearLayout operationGroup;

  @NonNull
  public final FrameLayout sumCard;

  @NonNull
  public final TextView topEndItemName;

  @NonNull
  public final TextView topEndItemValue;

  @NonNull
  public final TextView topStartItemName;

  @NonNull
  public final TextView topStartItemValue;

  @NonNull
  public final CommonRefreshView transactionRichList;

  @NonNull
  public final MagicIndicator transactionType;

  @NonNull
  public final TextView withdrawBtn;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * child lookup returned a view.
   */
  private FrgTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomEndItemName, @NonNull TextView bottomEndItemValue,
      @NonNull TextView exchangeToDiamond, @NonNull TextView monthPickerBtn,
      @NonNull LinearLayout noTeamHint, @NonNull LinearLayout operationGroup,
      @NonNull FrameLayout sumCard, @NonNull TextView topEndItemName,
      @NonNull TextView topEndItemValue, @NonNull TextView topStartItemName,
      @NonNull TextView topStartItemValue, @NonNull CommonRefreshView transactionRichList,
      @NonNull MagicIndicator transactionType, @NonNull TextView withdrawBtn) {
    this.rootView = rootView;
    this.bottomEndItemName = bottomEndItemName;
    this.bottomEndItemValue = bottomEndItemValue;
    this.exchangeToDiamond = exchangeToDiamond;
    this.monthPickerBtn = monthPickerBtn;
    this.noTeamHint = noTeamHint;
    this.operationGroup = operationGroup;
    this.sumCard = sumCard;
    this.topEndItemName = topEndItemName;
    this.topEndItemValue = topEndItemValue;
    this.topStartItemName = topStartItemName;
    this.topStartItemValue = topStartItemValue;
    this.transactionRichList = transactionRichList;
    this.transactionType = transactionType;
    this.withdrawBtn = withdrawBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type for
    // the root. Attaching happens in the next step, so bind always receives the layout's own root
    // and never the parent.
    View root = inflater.inflate(R.layout.frg_transaction, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgTransactionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // A null lookup breaks out of this labeled block. If every check passes, the return inside the
    // block runs, so the code after the block runs only when a view is missing. Lookups run in the
    // order below, and only the first absent id is reported.
    missingId: {
      id = R.id.bottom_end_item_name;
      TextView bottomEndItemName = ViewBindings.findChildViewById(rootView, id);
      if (bottomEndItemName == null) {
        break missingId;
      }

      id = R.id.bottom_end_item_value;
      TextView bottomEndItemValue = ViewBindings.findChildViewById(rootView, id);
      if (bottomEndItemValue == null) {
        break missingId;
      }

      id = R.id.exchange_to_diamond;
      TextView exchangeToDiamond = ViewBindings.findChildViewById(rootView, id);
      if (exchangeToDiamond == null) {
        break missingId;
      }

      id = R.id.month_picker_btn;
      TextView monthPickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (monthPickerBtn == null) {
        break missingId;
      }

      id = R.id.no_team_hint;
      LinearLayout noTeamHint = ViewBindings.findChildViewById(rootView, id);
      if (noTeamHint == null) {
        break missingId;
      }

      id = R.id.operation_group;
      LinearLayout operationGroup = ViewBindings.findChildViewById(rootView, id);
      if (operationGroup == null) {
        break missingId;
      }

      id = R.id.sum_card;
      FrameLayout sumCard = ViewBindings.findChildViewById(rootView, id);
      if (sumCard == null) {
        break missingId;
      }

      id = R.id.top_end_item_name;
      TextView topEndItemName = ViewBindings.findChildViewById(rootView, id);
      if (topEndItemName == null) {
        break missingId;
      }

      id = R.id.top_end_item_value;
      TextView topEndItemValue = ViewBindings.findChildViewById(rootView, id);
      if (topEndItemValue == null) {
        break missingId;
      }

      id = R.id.top_start_item_name;
      TextView topStartItemName = ViewBindings.findChildViewById(rootView, id);
      if (topStartItemName == null) {
        break missingId;
      }

      id = R.id.top_start_item_value;
      TextView topStartItemValue = ViewBindings.findChildViewById(rootView, id);
      if (topStartItemValue == null) {
        break missingId;
      }

      id = R.id.transaction_rich_list;
      CommonRefreshView transactionRichList = ViewBindings.findChildViewById(rootView, id);
      if (transactionRichList == null) {
        break missingId;
      }

      id = R.id.transaction_type;
      MagicIndicator transactionType = ViewBindings.findChildViewById(rootView, id);
      if (transactionType == null) {
        break missingId;
      }

      id = R.id.withdraw_btn;
      TextView withdrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (withdrawBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a LinearLayout.
      return new FrgTransactionBinding((LinearLayout) rootView, bottomEndItemName,
          bottomEndItemValue, exchangeToDiamond, monthPickerBtn, noTeamHint, operationGroup,
          sumCard, topEndItemName, topEndItemValue, topStartItemName, topStartItemValue,
          transactionRichList, transactionType, withdrawBtn);
    }
    // getResourceName returns a package:type/entry name. For example, if month_picker_btn were the
    // first missing view, the message would end in the package name followed by
    // id/month_picker_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
