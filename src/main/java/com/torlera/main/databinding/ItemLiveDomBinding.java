/*
 * Holds typed references to the item_live_dom layout's RelativeLayout root and its fifteen
 * children found by id. Every instance comes from bind: either it is called directly on an
 * existing view tree, or inflate builds the tree from R.layout.item_live_dom and passes its root
 * to bind. bind throws a NullPointerException naming the first absent id, so a returned binding
 * always has every field set. The references are final and set once, so a binding stays tied to
 * the one tree it was built from.
 */
package com.torlera.main.databinding;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.MyRelativeLayout7;
import com.torlera.common.views.RadiuImageView;
import com.torlera.main.R;

public final class ItemLiveDomBinding implements ViewBinding {
  /**
   * Holds the view that bind received, exposed through getRoot. bind's cast guarantees it is a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadiuImageView avatar123;

  @NonNull
  public final RoundedImageView avatar9;

  @NonNull
  public final RadiuImageView cover;

  @NonNull
  public final ImageView iconRecom1;

  @NonNull
  public final MyRelativeLayout7 mrl123;

  @NonNull
  public final MyRelativeLayout7 mrl9;

  @NonNull
  public final TextView name123;

  @NonNull
  public final TextView name9;

  @NonNull
  public final TextView num;

  @NonNull
  public final LinearLayout numBadge;

  @NonNull
  public final RecyclerView refreshView;

  @NonNull
  public final ImageView roomTypeIcon;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvNum;

  /**
   * Private, so bind is the only way to build an instance. It stores its arguments as given and
   * checks nothing itself, relying on bind to have rejected every null lookup.
   */
  private ItemLiveDomBinding(@NonNull RelativeLayout rootView, @NonNull RadiuImageView avatar123,
      @NonNull RoundedImageView avatar9, @NonNull RadiuImageView cover,
      @NonNull ImageView iconRecom1, @NonNull MyRelativeLayout7 mrl123,
      @NonNull MyRelativeLayout7 mrl9, @NonNull TextView name123, @NonNull TextView name9,
      @NonNull TextView num, @NonNull LinearLayout numBadge, @NonNull RecyclerView refreshView,
      @NonNull ImageView roomTypeIcon, @NonNull TextView tvAge, @NonNull TextView tvCity,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.avatar123 = avatar123;
    this.avatar9 = avatar9;
    this.cover = cover;
    this.iconRecom1 = iconRecom1;
    this.mrl123 = mrl123;
    this.mrl9 = mrl9;
    this.name123 = name123;
    this.name9 = name9;
    this.num = num;
    this.numBadge = numBadge;
    this.refreshView = refreshView;
    this.roomTypeIcon = roomTypeIcon;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveDomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have nothing to resolve against and
    // the view is not attached. Callers that need those attributes use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveDomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the parent build layout params for the
    // root without adding it. inflate therefore returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_live_dom, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree still goes through bind, so a layout that lacks any of the ids
    // fails here, at inflate time.
    return bind(root);
  }

  @NonNull
  public static ItemLiveDomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in a fixed order and stop at the first miss. Example: if avatar123 and avatar9
    // are found but cover is not, id ends as R.id.cover and the twelve ids after it are never
    // searched.
    missingId: {
      id = R.id.avatar123;
      // findChildViewById is generic, so this assignment casts. A view with this id but of another
      // class fails with ClassCastException rather than the missing-view error.
      RadiuImageView avatar123 = ViewBindings.findChildViewById(rootView, id);
      if (avatar123 == null) {
        break missingId;
      }

      id = R.id.avatar9;
      RoundedImageView avatar9 = ViewBindings.findChildViewById(rootView, id);
      if (avatar9 == null) {
        break missingId;
      }

      id = R.id.cover;
      RadiuImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.icon_recom1;
      ImageView iconRecom1 = ViewBindings.findChildViewById(rootView, id);
      if (iconRecom1 == null) {
        break missingId;
      }

      id = R.id.mrl_123;
      MyRelativeLayout7 mrl123 = ViewBindings.findChildViewById(rootView, id);
      if (mrl123 == null) {
        break missingId;
      }

      id = R.id.mrl_9;
      MyRelativeLayout7 mrl9 = ViewBindings.findChildViewById(rootView, id);
      if (mrl9 == null) {
        break missingId;
      }

      id = R.id.name123;
      TextView name123 = ViewBindings.findChildViewById(rootView, id);
      if (name123 == null) {
        break missingId;
      }

      id = R.id.name9;
      TextView name9 = ViewBindings.findChildViewById(rootView, id);
      if (name9 == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.num_badge;
      LinearLayout numBadge = ViewBindings.findChildViewById(rootView, id);
      if (numBadge == null) {
        break missingId;
      }

      id = R.id.refreshView;
      RecyclerView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.room_type_icon;
      ImageView roomTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeIcon == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // This cast runs only after all fifteen children were found. It throws ClassCastException if
      // the bound root is not a RelativeLayout.
      return new ItemLiveDomBinding((RelativeLayout) rootView, avatar123, avatar9, cover,
          iconRecom1, mrl123, mrl9, name123, name9, num, numBadge, refreshView, roomTypeIcon,
          tvAge, tvCity, tvNum);
    }
    // Turns the numeric id into its resource name so the message is readable.
    // Resources.getResourceName throws NotFoundException if the id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, so callers cannot receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
