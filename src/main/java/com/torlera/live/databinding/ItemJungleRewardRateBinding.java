/*
 * Binds the item_jungle_reward_rate layout, a LinearLayout root with two ImageViews and three
 * TextViews. inflate builds and optionally attaches the layout, then calls bind. bind resolves
 * ivShipIcon, ivTradeIcon, tvShipName, tvShipProbability and tvTradeItem in that order. It throws
 * naming the first absent one, so every field of a returned binding is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ItemJungleRewardRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShipIcon;

  @NonNull
  public final ImageView ivTradeIcon;

  @NonNull
  public final TextView tvShipName;

  @NonNull
  public final TextView tvShipProbability;

  @NonNull
  public final TextView tvTradeItem;

  private ItemJungleRewardRateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShipIcon, @NonNull ImageView ivTradeIcon, @NonNull TextView tvShipName,
      @NonNull TextView tvShipProbability, @NonNull TextView tvTradeItem) {
    this.rootView = rootView;
    this.ivShipIcon = ivShipIcon;
    this.ivTradeIcon = ivTradeIcon;
    this.tvShipName = tvShipName;
    this.tvShipProbability = tvShipProbability;
    this.tvTradeItem = tvTradeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJungleRewardRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJungleRewardRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root for bind. Attaching by hand requires parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_jungle_reward_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJungleRewardRateBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // id holds whichever lookup last ran. For example, if only the two icons are found, it holds
    // tvShipName when the block is left.
    missingId: {
      id = R.id.ivShipIcon;
      ImageView ivShipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShipIcon == null) {
        break missingId;
      }

      id = R.id.ivTradeIcon;
      ImageView ivTradeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeIcon == null) {
        break missingId;
      }

      id = R.id.tvShipName;
      TextView tvShipName = ViewBindings.findChildViewById(rootView, id);
      if (tvShipName == null) {
        break missingId;
      }

      // This must be a TextView in the layout; a view of another type with this id throws
      // ClassCastException at this assignment.
      id = R.id.tvShipProbability;
      TextView tvShipProbability = ViewBindings.findChildViewById(rootView, id);
      if (tvShipProbability == null) {
        break missingId;
      }

      id = R.id.tvTradeItem;
      TextView tvTradeItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found.
      return new ItemJungleRewardRateBinding((LinearLayout) rootView, ivShipIcon, ivTradeIcon,
          tvShipName, tvShipProbability, tvTradeItem);
    }
    // The full resource name of the failing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
