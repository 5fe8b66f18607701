/*
 * Concrete binding for the bank-card withdraw layout. Its constructor maps the inflated hierarchy
 * into a slot array, hands the typed views to the superclass, wraps the included header and
 * schedules a first pass. Its state lives in mDirtyFlags, guarded by synchronized(this):
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero. No view here takes a value from the vm, so a binding pass writes nothing to the views.
 */
package com.torlera.commonx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torlera.commonx.BR;
import com.torlera.commonx.R;

public class ActivityWithdrawBankBindingImpl extends ActivityWithdrawBankBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array built by mapBindings. Slot 0 is the root layout and slot 1
        // the included header, so these ids start at 2 and the array needs 10 slots.
        sViewsWithIds.put(R.id.withdraw_hint, 2);
        sViewsWithIds.put(R.id.bank_card_group, 3);
        sViewsWithIds.put(R.id.bank_card_list, 4);
        sViewsWithIds.put(R.id.no_card_group, 5);
        sViewsWithIds.put(R.id.add_card, 6);
        sViewsWithIds.put(R.id.confirm_area, 7);
        sViewsWithIds.put(R.id.withdraw_tips, 8);
        sViewsWithIds.put(R.id.withdrawBtn, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final com.torlera.commonx.databinding.LayoutHeaderWhiteBinding mboundView0;

    public ActivityWithdrawBankBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // The header view in slot 1 is wrapped in its own LayoutHeaderWhiteBinding; if mapping
        // left that slot null, the field stays null.
        this.mboundView0 = bindings[1] != null ? com.torlera.commonx.databinding.LayoutHeaderWhiteBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view finds this instance
        // instead of mapping the views again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setVm((com.torlera.commonx.activity.WithdrawBankCardVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torlera.commonx.activity.WithdrawBankCardVM Vm) {
        // Only stores the reference for getVm. It raises no dirty flag and requests no rebind, so
        // this call refreshes no view.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
