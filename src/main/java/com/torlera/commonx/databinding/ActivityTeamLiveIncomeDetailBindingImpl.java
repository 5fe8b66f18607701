/*
 * Binds the team live income detail layout to a view model. The static table assigns six view ids
 * to slots 1 to 6 of the array that mapBindings fills from the root, and the private constructor
 * passes those slots, cast to their view types, to the superclass. Slot 1 is wrapped as a header
 * binding, or passed as null when that view is absent. Dirty flags, guarded by synchronizing on
 * this instance, link invalidateAll, hasPendingBindings and executeBindings: invalidating sets a
 * bit and requests a rebind, and executing clears every bit.
 */
package com.torlera.commonx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlera.commonx.R;

public class ActivityTeamLiveIncomeDetailBindingImpl extends ActivityTeamLiveIncomeDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes the constructor reads; for example
        // R.id.tvTotalIncome goes to slot 4, and bindings[4] is the value cast to TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_group, 1);
        sViewsWithIds.put(R.id.rich_group, 2);
        sViewsWithIds.put(R.id.total_group, 3);
        sViewsWithIds.put(R.id.tvTotalIncome, 4);
        sViewsWithIds.put(R.id.title_group, 5);
        sViewsWithIds.put(R.id.live_info, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTeamLiveIncomeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 covers slot 0 for the root layout plus slots 1 to 6 from the table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTeamLiveIncomeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , bindings[1] != null ? com.torlera.commonx.databinding.LayoutHeaderWhiteBinding.bind((View) bindings[1]) : null
            , (com.torlera.common.custom.RichRefreshView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already run after super returned, so this replaces the all-ones
        // starting value with 0x2, and a new binding reports pending work until executeBindings
        // runs.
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
        if (com.torlera.commonx.BR.vm == variableId) {
            // A non-null object of another type throws ClassCastException here; null is stored as
            // is.
            setVm((com.torlera.commonx.activity.TIncomeDetailVM) variable);
        }
        else {
            // Any other id leaves state unchanged and returns false, so the caller can tell the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torlera.commonx.activity.TIncomeDetailVM Vm) {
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
}
