/*
 * Wraps the view_main_list_page layout, whose root is a LinearLayout, and exposes 29 of its
 * descendants as final fields. They include an AppBarLayout, a SmartRefreshLayout with a
 * ClassicsHeader, a RecyclerView, several radio buttons, and six sets of views numbered 1 to 3.
 * inflate builds the layout and hands it to bind. bind resolves all 29 IDs in alphabetical order
 * and calls the private constructor only when every lookup succeeds, so each field is non-null on
 * any instance. If any child is missing, it throws a NullPointerException that names the first
 * missing ID.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torlera.common.custom.MyRadioButton;
import com.torlera.main.R;

public final class ViewMainListPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The three avatars are found under avatar_1, avatar_2 and avatar_3. The same 1-to-3 suffix
   * repeats for btnFollow, dataGroup, item, name and votes, and this class links the numbered
   * fields only through that shared suffix.
   */
  @NonNull
  public final RoundedImageView avatar1;

  @NonNull
  public final RoundedImageView avatar2;

  @NonNull
  public final RoundedImageView avatar3;

  /**
   * btnDay, btnMonth, btnTotal and btnWeek are plain RadioButton fields, while the btnFollow
   * fields use MyRadioButton. findChildViewById returns a generic type, so a layout element of a
   * different class under one of these IDs fails with ClassCastException at the assignment in
   * bind, not with a null.
   */
  @NonNull
  public final RadioButton btnDay;

  @NonNull
  public final MyRadioButton btnFollow1;

  @NonNull
  public final MyRadioButton btnFollow2;

  @NonNull
  public final MyRadioButton btnFollow3;

  @NonNull
  public final RadioButton btnMonth;

  @NonNull
  public final RadioButton btnTotal;

  @NonNull
  public final RadioButton btnWeek;

  @NonNull
  public final RelativeLayout dataGroup1;

  @NonNull
  public final RelativeLayout dataGroup2;

  @NonNull
  public final RelativeLayout dataGroup3;

  /**
   * The header is bound as its own required field, separate from refreshLayout. Removing it from
   * the layout makes bind throw even though the refresh layout is still present.
   */
  @NonNull
  public final ClassicsHeader header;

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

  /**
   * noDataTip is required like every other child here. A layout without it cannot be bound at all,
   * whether or not the list ever shows it.
   */
  @NonNull
  public final TextView noDataTip;

  /**
   * This list uses the ID recyclerView, not the recyclerView_class ID that the home bindings use.
   * Renaming either ID affects only the binding that looks it up.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * An android.widget.Space draws nothing, but it is still a required lookup, so taking it out of
   * the layout makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView votes1;

  @NonNull
  public final TextView votes2;

  @NonNull
  public final TextView votes3;

  /**
   * All 30 arguments are positional, and many share a type: seven TextViews, four RadioButtons,
   * and three each of RoundedImageView, MyRadioButton, RelativeLayout and FrameLayout. Swapping
   * two arguments of the same type would compile but assign the wrong view, so this order must
   * match the call at the end of bind.
   */
  private ViewMainListPageBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RoundedImageView avatar1,
      @NonNull RoundedImageView avatar2, @NonNull RoundedImageView avatar3,
      @NonNull RadioButton btnDay, @NonNull MyRadioButton btnFollow1,
      @NonNull MyRadioButton btnFollow2, @NonNull MyRadioButton btnFollow3,
      @NonNull RadioButton btnMonth, @NonNull RadioButton btnTotal, @NonNull RadioButton btnWeek,
      @NonNull RelativeLayout dataGroup1, @NonNull RelativeLayout dataGroup2,
      @NonNull RelativeLayout dataGroup3, @NonNull ClassicsHeader header, @NonNull ImageView img123,
      @NonNull FrameLayout item1, @NonNull FrameLayout item2, @NonNull FrameLayout item3,
      @NonNull TextView name1, @NonNull TextView name2, @NonNull TextView name3,
      @NonNull TextView noDataTip, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Space space, @NonNull TextView votes1,
      @NonNull TextView votes2, @NonNull TextView votes3) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.btnDay = btnDay;
    this.btnFollow1 = btnFollow1;
    this.btnFollow2 = btnFollow2;
    this.btnFollow3 = btnFollow3;
    this.btnMonth = btnMonth;
    this.btnTotal = btnTotal;
    this.btnWeek = btnWeek;
    this.dataGroup1 = dataGroup1;
    this.dataGroup2 = dataGroup2;
    this.dataGroup3 = dataGroup3;
    this.header = header;
    this.img123 = img123;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.noDataTip = noDataTip;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.space = space;
    this.votes1 = votes1;
    this.votes2 = votes2;
    this.votes3 = votes3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because attaching is handled separately below. A
    // true attachToParent with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.view_main_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainListPageBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing ID is reported.
    int id;
    // Each lookup first sets id and then breaks out on null, so after an early exit id holds
    // exactly the failing ID. The IDs run alphabetically from appBarLayout to votes_3. For
    // example, if both name_2 and avatar_1 are absent, avatar_1 is reported and name_2 is never
    // checked.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_1;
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

      id = R.id.btn_day;
      RadioButton btnDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDay == null) {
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

      id = R.id.btn_month;
      RadioButton btnMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.btn_total;
      RadioButton btnTotal = ViewBindings.findChildViewById(rootView, id);
      if (btnTotal == null) {
        break missingId;
      }

      id = R.id.btn_week;
      RadioButton btnWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnWeek == null) {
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

      id = R.id.header;
      ClassicsHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.no_data_tip;
      TextView noDataTip = ViewBindings.findChildViewById(rootView, id);
      if (noDataTip == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      // This call is reached only after all 29 lookups succeed. The root must be a LinearLayout,
      // or the cast throws ClassCastException.
      return new ViewMainListPageBinding((LinearLayout) rootView, appBarLayout, avatar1, avatar2,
          avatar3, btnDay, btnFollow1, btnFollow2, btnFollow3, btnMonth, btnTotal, btnWeek,
          dataGroup1, dataGroup2, dataGroup3, header, img123, item1, item2, item3, name1, name2,
          name3, noDataTip, recyclerView, refreshLayout, space, votes1, votes2, votes3);
    }
    // Reached only by a break from the block above. The resource name gives a readable form of the
    // numeric ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
