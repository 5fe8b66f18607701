/*
 * Concrete binding for the VIP-center layout. It maps fourteen IDs to slots 2 to 15, wraps slot 2
 * in a LayoutHeaderWhiteBinding, and passes every view to the base constructor. It has no binding
 * expressions: setVm only stores the model and executeBindings only clears the dirty bits, so the
 * model does not drive any view.
 */
package com.torlera.commonx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlera.commonx.BR;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.VipCenterVM;

public class ActivityVipCenterBindingImpl extends ActivityVipCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 (the root FrameLayout) and 1 (userInfo) have no ID entry; the constructor clears
        // their tags once mapping is done. Slot 2 is the header view that the constructor wraps in
        // a nested binding.
        sViewsWithIds.put(R.id.header_area, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.nickname, 4);
        sViewsWithIds.put(R.id.vip_group, 5);
        sViewsWithIds.put(R.id.member_icon, 6);
        sViewsWithIds.put(R.id.vip_end_time, 7);
        sViewsWithIds.put(R.id.describe, 8);
        sViewsWithIds.put(R.id.vip_purchase, 9);
        sViewsWithIds.put(R.id.vip_right_group, 10);
        sViewsWithIds.put(R.id.pay_method, 11);
        sViewsWithIds.put(R.id.pay_info, 12);
        sViewsWithIds.put(R.id.total_fee, 13);
        sViewsWithIds.put(R.id.fee_in_length, 14);
        sViewsWithIds.put(R.id.pay_btn_one, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityVipCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots, indices 0 to 15, where 15 is the highest slot in the ID map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityVipCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. The header is wrapped only if slot 2 was found, otherwise
        // headerArea is null.
        super(bindingComponent, root, 0
            , (com.torlera.common.views.AvatarView) bindings[3]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , bindings[2] != null ? LayoutHeaderWhiteBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (com.torlera.common.widget.PaySliverView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (com.torlera.common.widget.VipPurchaseView) bindings[9]
            , (android.widget.GridLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // userInfo comes from slot 1, which has no ID entry, so like the root its tag is cleared
        // here.
        this.userInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only invalidate bit; nothing in executeBindings tests it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((VipCenterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable VipCenterVM Vm) {
        // Only stores the model: it sets no dirty bit, sends no notification and requests no
        // rebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
