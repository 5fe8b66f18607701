/*
 * Wraps an inflated dialog_jungle_adventure_record_item layout and keeps direct references to its
 * eleven child views, so callers need no repeated lookups. Either inflate method inflates the
 * layout and hands the root to bind. bind finds every child by id in a fixed order and calls the
 * private constructor only after all of them are found, so every built instance has all fields
 * set. If a child is absent, bind stops at that id and throws a NullPointerException naming it. If
 * the root is not a LinearLayout, the cast in bind fails instead.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

/** {@code dialog_jungle_adventure_record_item} 的视图绑定类。 */
public final class DialogJungleAdventureRecordItemBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and returned through getRoot as a LinearLayout, which is
   * the type bind casts the received root to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are final and set only by the constructor, which bind reaches after
   * each lookup has returned non-null, so the NonNull marks hold for every instance.
   */
  @NonNull
  public final ImageView ivBossShipIcon;

  @NonNull
  public final ImageView ivBossTradeItem;

  @NonNull
  public final ImageView ivShipIcon;

  @NonNull
  public final ImageView ivTradeItem;

  @NonNull
  public final ConstraintLayout llShip;

  @NonNull
  public final ConstraintLayout llTradeItem;

  @NonNull
  public final TextView tvBossShipName;

  @NonNull
  public final TextView tvBossTradeItem;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvShipName;

  @NonNull
  public final TextView tvTradeItem;

  /**
   * Private, so bind is the only way an instance is made; it stores the arguments without checking
   * them.
   */
  private DialogJungleAdventureRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBossShipIcon, @NonNull ImageView ivBossTradeItem,
      @NonNull ImageView ivShipIcon, @NonNull ImageView ivTradeItem,
      @NonNull ConstraintLayout llShip, @NonNull ConstraintLayout llTradeItem,
      @NonNull TextView tvBossShipName, @NonNull TextView tvBossTradeItem,
      @NonNull TextView tvRecordTime, @NonNull TextView tvShipName, @NonNull TextView tvTradeItem) {
    this.rootView = rootView;
    this.ivBossShipIcon = ivBossShipIcon;
    this.ivBossTradeItem = ivBossTradeItem;
    this.ivShipIcon = ivShipIcon;
    this.ivTradeItem = ivTradeItem;
    this.llShip = llShip;
    this.llTradeItem = llTradeItem;
    this.tvBossShipName = tvBossShipName;
    this.tvBossTradeItem = tvBossTradeItem;
    this.tvRecordTime = tvRecordTime;
    this.tvShipName = tvShipName;
    this.tvTradeItem = tvTradeItem;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to LinearLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJungleAdventureRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the layout without parent layout parameters
    // and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJungleAdventureRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater would return parent rather than
    // the layout root, and bind needs the layout root; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.dialog_jungle_adventure_record_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJungleAdventureRecordItemBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the id of the view that was
    // missing.
    int id;
    // The labeled block gives every null check one shared exit to the error path below; only a run
    // where all eleven lookups succeed reaches the return.
    missingId: {
      id = R.id.ivBossShipIcon;
      // findChildViewById searches the views under rootView and returns null for an id it cannot
      // find, which is what triggers the break.
      ImageView ivBossShipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBossShipIcon == null) {
        break missingId;
      }

      id = R.id.ivBossTradeItem;
      ImageView ivBossTradeItem = ViewBindings.findChildViewById(rootView, id);
      if (ivBossTradeItem == null) {
        break missingId;
      }

      id = R.id.ivShipIcon;
      ImageView ivShipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShipIcon == null) {
        break missingId;
      }

      id = R.id.ivTradeItem;
      ImageView ivTradeItem = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeItem == null) {
        break missingId;
      }

      id = R.id.llShip;
      ConstraintLayout llShip = ViewBindings.findChildViewById(rootView, id);
      if (llShip == null) {
        break missingId;
      }

      id = R.id.llTradeItem;
      ConstraintLayout llTradeItem = ViewBindings.findChildViewById(rootView, id);
      if (llTradeItem == null) {
        break missingId;
      }

      id = R.id.tvBossShipName;
      TextView tvBossShipName = ViewBindings.findChildViewById(rootView, id);
      if (tvBossShipName == null) {
        break missingId;
      }

      id = R.id.tvBossTradeItem;
      TextView tvBossTradeItem = ViewBindings.findChildViewById(rootView, id);
      if (tvBossTradeItem == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tvShipName;
      TextView tvShipName = ViewBindings.findChildViewById(rootView, id);
      if (tvShipName == null) {
        break missingId;
      }

      id = R.id.tvTradeItem;
      TextView tvTradeItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeItem == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new DialogJungleAdventureRecordItemBinding((LinearLayout) rootView, ivBossShipIcon,
          ivBossTradeItem, ivShipIcon, ivTradeItem, llShip, llTradeItem, tvBossShipName,
          tvBossTradeItem, tvRecordTime, tvShipName, tvTradeItem);
    }
    // Reached only by a break. The numeric id is turned into its resource name so the message
    // identifies the view: for example, a missing tvRecordTime lets the first eight lookups
    // succeed, stops the chain at the ninth, and reports that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
