/*
 * Binds the team live detail layout. The static table gives each view id a slot, mapBindings fills
 * a ten-slot array from it, and the constructor casts the slots into the superclass fields. No
 * expression reads the view model, so setVm only stores it, and executeBindings only clears the
 * dirty flags that hasPendingBindings reports.
 */
package com.torlera.commonx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlera.commonx.BR;
import com.torlera.commonx.R;

public class ActivityTeamLiveDetailBindingImpl extends ActivityTeamLiveDetailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0, the root, is read separately, and slots 1 to 9 come from this table. Ids in
        // snake_case and camelCase resolve the same way through R.id.
        sViewsWithIds.put(R.id.head_group, 1);
        sViewsWithIds.put(R.id.rich_group, 2);
        sViewsWithIds.put(R.id.search_group, 3);
        sViewsWithIds.put(R.id.total_group, 4);
        sViewsWithIds.put(R.id.tvTotalIncome, 5);
        sViewsWithIds.put(R.id.tvTotalLiveTime, 6);
        sViewsWithIds.put(R.id.tvInviter, 7);
        sViewsWithIds.put(R.id.title_group, 8);
        sViewsWithIds.put(R.id.live_info, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTeamLiveDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the highest mapped index, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTeamLiveDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? com.torlera.commonx.databinding.LayoutHeaderWhiteBinding.bind((android.view.View) bindings[1]) : null
            , (com.torlera.common.custom.RichRefreshView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's mapping tag is cleared now that the root has been captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is ever set, since setVm marks no change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones starting value keeps this true until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted, and any other id returns false; a value of the wrong type fails
        // the cast.
        if (BR.vm == variableId) {
            setVm((com.torlera.commonx.activity.TIncomeDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torlera.commonx.activity.TIncomeDetailVM Vm) {
        // No flag is set and no rebind is requested, because nothing bound depends on the view
        // model.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so the pass only zeroes the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
