/*
 * Binds the item_exclusive_room_price layout, a LinearLayout root with a single required TextView.
 * inflate creates the layout and passes its root to bind, which performs the one lookup and throws
 * naming price_text if that view is absent.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ItemExclusiveRoomPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceText;

  private ItemExclusiveRoomPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExclusiveRoomPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExclusiveRoomPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root. Adding it by hand needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_exclusive_room_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExclusiveRoomPriceBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is needed; the missing case throws directly
    // inside the if.
    int id = R.id.price_text;
    TextView priceText = ViewBindings.findChildViewById(rootView, id);
    if (priceText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after price_text is found, so a wrong root type surfaces as
    // ClassCastException rather than as a missing view.
    return new ItemExclusiveRoomPriceBinding((LinearLayout) rootView, priceText);
  }
}
