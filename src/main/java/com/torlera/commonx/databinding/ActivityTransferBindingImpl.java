/*
 * Concrete transfer binding. mapBindings fills a four-slot array from the root: slot 0 is the root
 * LinearLayout, slot 1 the header, and slots 2 and 3 the indicator and pager from the static
 * table. The constructor passes the pager and indicator to the superclass, keeps the header
 * binding privately, and invalidates so the first rebind is requested. setVm stores the vm
 * variable, and dirty flags guarded by this instance connect invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.torlera.commonx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlera.commonx.R;

public class ActivityTransferBindingImpl extends ActivityTransferBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 do not appear in this table; the constructor reads slot 0 as the root and
        // slot 1 as the header's root view.
        sViewsWithIds.put(R.id.transfer_type_indicator, 2);
        sViewsWithIds.put(R.id.transfer_pager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.torlera.commonx.databinding.LayoutHeaderWhiteBinding mboundView01;

    public ActivityTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // the included header is a plain view binding, bound from its root view
        this.mboundView01 = bindings[1] != null ? com.torlera.commonx.databinding.LayoutHeaderWhiteBinding.bind((View) bindings[1]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit, 0x2; any nonzero value counts as pending for
                // hasPendingBindings.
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
        if (com.torlera.commonx.BR.vm == variableId) {
            // A non-null value of another type throws ClassCastException; null is stored as is.
            setVm((com.torlera.commonx.common.CommonModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torlera.commonx.common.CommonModel Vm) {
        // Only stores the reference. No dirty bit is set here, so this call by itself requests no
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
            // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings
            // consistent across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
