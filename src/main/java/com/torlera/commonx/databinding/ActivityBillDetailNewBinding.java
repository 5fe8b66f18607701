/*
 * Declares the data-binding base for the activity_bill_detail_new layout. It exposes the month
 * picker text, the refresh list, the magic indicator and a plain divider view, and holds a
 * BillDetailNewVM variable whose setter a subclass provides. The static inflate and bind overloads
 * all pass this layout id to ViewDataBinding. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlera.common.custom.CommonRefreshView;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.BillDetailNewVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityBillDetailNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView monthPickerBtn;

  @NonNull
  public final CommonRefreshView transactionRichList;

  @NonNull
  public final MagicIndicator transactionType;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLine;

  /**
   * Null until a subclass's setVm stores a value; getVm returns it.
   */
  @Bindable
  protected BillDetailNewVM mVm;

  protected ActivityBillDetailNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView monthPickerBtn, CommonRefreshView transactionRichList,
      MagicIndicator transactionType, View vLine) {
    // Passes the count of observed local fields on to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.monthPickerBtn = monthPickerBtn;
    this.transactionRichList = transactionRichList;
    this.transactionType = transactionType;
    this.vLine = vLine;
  }

  public abstract void setVm(@Nullable BillDetailNewVM vm);

  @Nullable
  public BillDetailNewVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityBillDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding; it is attached to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityBillDetailNewBinding>inflateInternal(inflater, R.layout.activity_bill_detail_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBillDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityBillDetailNewBinding>inflateInternal(inflater, R.layout.activity_bill_detail_new, null, false, component);
  }

  @NonNull
  public static ActivityBillDetailNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillDetailNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout's binding for this id being this class or a subclass of it.
    return (ActivityBillDetailNewBinding) bind(component, view, R.layout.activity_bill_detail_new);
  }
}
