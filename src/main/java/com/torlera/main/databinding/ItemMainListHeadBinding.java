/*
 * Wraps the item_main_list_head layout in an object whose final fields point straight at
 * twenty-one named child views and the RelativeLayout root. Callers either get a binding from one
 * of the two inflate methods, which both end in bind, or pass an existing view to bind. bind looks
 * up every id in a fixed order, and the private constructor runs only after all lookups have
 * succeeded, so a returned binding never holds a null view. A missing id ends in a
 * NullPointerException that names the resource, and a root of another type fails on the cast.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.MyRadioButton;
import com.torlera.main.R;

/**
 * Holds view references and no other state, and each instance belongs to the one view tree that
 * was passed to bind.
 */
public final class ItemMainListHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Most children come in sets numbered 1 to 3 (avatar, btnFollow, dataGroup, item, name, votes),
   * but noData exists only for sets 2 and 3 and img123 has no number, so code that walks the sets
   * must handle those apart.
   */
  @NonNull
  public final RoundedImageView avatar1;

  @NonNull
  public final RoundedImageView avatar2;

  @NonNull
  public final RoundedImageView avatar3;

  @NonNull
  public final MyRadioButton btnFollow1;

  @NonNull
  public final MyRadioButton btnFollow2;

  @NonNull
  public final MyRadioButton btnFollow3;

  @NonNull
  public final RelativeLayout dataGroup1;

  @NonNull
  public final RelativeLayout dataGroup2;

  @NonNull
  public final RelativeLayout dataGroup3;

  @NonNull
  public final ImageView img123;

  @NonNull
  public final FrameLayout item1;

  @NonNull
  public final FrameLayout item2;

  @NonNull
  public final FrameLayout item3;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final LinearLayout noData2;

  @NonNull
  public final LinearLayout noData3;

  @NonNull
  public final TextView votes1;

  @NonNull
  public final TextView votes2;

  @NonNull
  public final TextView votes3;

  /**
   * Private, so bind is the only way to build an instance, and every reference it stores has
   * already been checked for null there.
   */
  private ItemMainListHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatar1, @NonNull RoundedImageView avatar2,
      @NonNull RoundedImageView avatar3, @NonNull MyRadioButton btnFollow1,
      @NonNull MyRadioButton btnFollow2, @NonNull MyRadioButton btnFollow3,
      @NonNull RelativeLayout dataGroup1, @NonNull RelativeLayout dataGroup2,
      @NonNull RelativeLayout dataGroup3, @NonNull ImageView img123, @NonNull FrameLayout item1,
      @NonNull FrameLayout item2, @NonNull FrameLayout item3, @NonNull TextView name1,
      @NonNull TextView name2, @NonNull TextView name3, @NonNull LinearLayout noData2,
      @NonNull LinearLayout noData3, @NonNull TextView votes1, @NonNull TextView votes2,
      @NonNull TextView votes3) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.btnFollow1 = btnFollow1;
    this.btnFollow2 = btnFollow2;
    this.btnFollow3 = btnFollow3;
    this.dataGroup1 = dataGroup1;
    this.dataGroup2 = dataGroup2;
    this.dataGroup3 = dataGroup3;
    this.img123 = img123;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.noData2 = noData2;
    this.noData3 = noData3;
    this.votes1 = votes1;
    this.votes2 = votes2;
    this.votes3 = votes3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no parent layout params and the caller
   * must add it to a container itself.
   */
  @NonNull
  public static ItemMainListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so that the inflater returns the layout root and not the parent,
    // while parent is still given so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.item_main_list_head, parent, false);
    // Attaching happens by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainListHeadBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    // Lookups run from avatar_1 through votes_3 in this order. If item_2 and votes_1 are both
    // missing, item_2 is checked first, so only item_2 is reported.
    missingId: {
      id = R.id.avatar_1;
      // findChildViewById searches the descendants of rootView, and a null result sends control
      // past the labeled block to the throw.
      RoundedImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      RoundedImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar_3;
      RoundedImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.btn_follow_1;
      MyRadioButton btnFollow1 = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow1 == null) {
        break missingId;
      }

      id = R.id.btn_follow_2;
      MyRadioButton btnFollow2 = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow2 == null) {
        break missingId;
      }

      id = R.id.btn_follow_3;
      MyRadioButton btnFollow3 = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow3 == null) {
        break missingId;
      }

      id = R.id.data_group_1;
      RelativeLayout dataGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (dataGroup1 == null) {
        break missingId;
      }

      id = R.id.data_group_2;
      RelativeLayout dataGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (dataGroup2 == null) {
        break missingId;
      }

      id = R.id.data_group_3;
      RelativeLayout dataGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (dataGroup3 == null) {
        break missingId;
      }

      id = R.id.img_123;
      ImageView img123 = ViewBindings.findChildViewById(rootView, id);
      if (img123 == null) {
        break missingId;
      }

      id = R.id.item_1;
      FrameLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      FrameLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      FrameLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.name_1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name_2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name_3;
      TextView name3 = ViewBindings.findChildViewById(rootView, id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.no_data_2;
      LinearLayout noData2 = ViewBindings.findChildViewById(rootView, id);
      if (noData2 == null) {
        break missingId;
      }

      id = R.id.no_data_3;
      LinearLayout noData3 = ViewBindings.findChildViewById(rootView, id);
      if (noData3 == null) {
        break missingId;
      }

      id = R.id.votes_1;
      TextView votes1 = ViewBindings.findChildViewById(rootView, id);
      if (votes1 == null) {
        break missingId;
      }

      id = R.id.votes_2;
      TextView votes2 = ViewBindings.findChildViewById(rootView, id);
      if (votes2 == null) {
        break missingId;
      }

      id = R.id.votes_3;
      TextView votes3 = ViewBindings.findChildViewById(rootView, id);
      if (votes3 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The cast needs the layout root to be a
      // RelativeLayout, otherwise a ClassCastException is thrown instead of a binding being
      // returned.
      return new ItemMainListHeadBinding((RelativeLayout) rootView, avatar1, avatar2, avatar3,
          btnFollow1, btnFollow2, btnFollow3, dataGroup1, dataGroup2, dataGroup3, img123, item1,
          item2, item3, name1, name2, name3, noData2, noData3, votes1, votes2, votes3);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
