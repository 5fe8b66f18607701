/*
 * Binds the activity_live_ready layout, rooted at a NestedScrollView, to nineteen public fields
 * plus the private root. bind walks the required children in a fixed order and stops at the first
 * one that is absent, naming its id in a NullPointerException. Only when all are present does it
 * call the private constructor. The main field is the root itself rather than a looked-up child,
 * so it and getRoot return the same object. inflate ends in bind, so callers who already hold a
 * view tree and call bind directly get the same checks.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ActivityLiveReadyBinding implements ViewBinding {
  /**
   * getRoot returns this reference, which is the same object as main.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final LinearLayout llBeautyOpen;

  @NonNull
  public final LinearLayout llLiveOpen;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Not found by id: bind sets it from the root view, so it never triggers the missing-view
   * exception.
   */
  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RecyclerView roomTypeList;

  @NonNull
  public final TextView tvBuy1;

  @NonNull
  public final TextView tvBuy2;

  @NonNull
  public final TextView tvBuy3;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvWeek;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter.
   */
  private ActivityLiveReadyBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView closeBtn, @NonNull EditText edtTitle, @NonNull LinearLayout llBeautyOpen,
      @NonNull LinearLayout llLiveOpen, @NonNull LinearLayout llOne, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llTime, @NonNull NestedScrollView main, @NonNull RelativeLayout rlHead,
      @NonNull RecyclerView roomTypeList, @NonNull TextView tvBuy1, @NonNull TextView tvBuy2,
      @NonNull TextView tvBuy3, @NonNull TextView tvDay, @NonNull TextView tvMonth,
      @NonNull TextView tvTime, @NonNull TextView tvType1, @NonNull TextView tvType2,
      @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.edtTitle = edtTitle;
    this.llBeautyOpen = llBeautyOpen;
    this.llLiveOpen = llLiveOpen;
    this.llOne = llOne;
    this.llPrice = llPrice;
    this.llTime = llTime;
    this.main = main;
    this.rlHead = rlHead;
    this.roomTypeList = roomTypeList;
    this.tvBuy1 = tvBuy1;
    this.tvBuy2 = tvBuy2;
    this.tvBuy3 = tvBuy3;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvTime = tvTime;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which leaves the new root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the root is added to parent below only when asked. A true
    // attachToParent with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.activity_live_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveReadyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id assignment comes before its lookup. If the first six views are found but ll_time is
    // not, id holds R.id.ll_time when the break runs, and that is the name reported.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.edt_title;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.ll_beauty_open;
      LinearLayout llBeautyOpen = ViewBindings.findChildViewById(rootView, id);
      if (llBeautyOpen == null) {
        break missingId;
      }

      id = R.id.ll_live_open;
      LinearLayout llLiveOpen = ViewBindings.findChildViewById(rootView, id);
      if (llLiveOpen == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      // Sits between the ll_time and rl_head lookups but does no lookup, so it cannot break out.
      // The cast throws a ClassCastException if the root is not a NestedScrollView.
      NestedScrollView main = (NestedScrollView) rootView;

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.room_type_list;
      RecyclerView roomTypeList = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeList == null) {
        break missingId;
      }

      id = R.id.tv_buy1;
      TextView tvBuy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy1 == null) {
        break missingId;
      }

      id = R.id.tv_buy2;
      TextView tvBuy2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy2 == null) {
        break missingId;
      }

      id = R.id.tv_buy3;
      TextView tvBuy3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy3 == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type1;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and main hold the same reference.
      return new ActivityLiveReadyBinding((NestedScrollView) rootView, closeBtn, edtTitle,
          llBeautyOpen, llLiveOpen, llOne, llPrice, llTime, main, rlHead, roomTypeList, tvBuy1,
          tvBuy2, tvBuy3, tvDay, tvMonth, tvTime, tvType1, tvType2, tvWeek);
    }
    // Only reachable by a break. getResourceName converts the stored int id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
