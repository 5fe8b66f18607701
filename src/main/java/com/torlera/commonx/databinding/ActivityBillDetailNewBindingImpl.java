/*
 * Binds the views of its layout and tracks one variable, vm. The static table maps four ids to
 * slots 1 to 4, and slot 0 is the root LinearLayout. The dirty bits are 0x1 for vm and 0x2 for a
 * full invalidate. setVm and invalidateAll set them under the object lock and request a rebind,
 * and executeBindings copies and clears them.
 */
package com.torlera.commonx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlera.commonx.BR;
import com.torlera.commonx.R;

public class ActivityBillDetailNewBindingImpl extends ActivityBillDetailNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number is the index in the bindings array that the private constructor casts;
        // the root takes slot 0, so five slots match the 5 given to mapBindings.
        sViewsWithIds.put(R.id.month_picker_btn, 1);
        sViewsWithIds.put(R.id.transaction_rich_list, 2);
        sViewsWithIds.put(R.id.transaction_type, 3);
        sViewsWithIds.put(R.id.v_line, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityBillDetailNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBillDetailNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; with none, onFieldChange has nothing to
        // react to and returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.torlera.common.custom.CommonRefreshView) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With the flags set to 0x2, hasPendingBindings reports true until the next
                // executeBindings clears them.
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
            setVm((com.torlera.commonx.activity.BillDetailNewVM) variable);
        }
        else {
            // Any id other than BR.vm is left alone and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torlera.commonx.activity.BillDetailNewVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 bit; after invalidateAll, setVm leaves the flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one locked step means a setVm during the pass sets a fresh
            // bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        com.torlera.commonx.activity.BillDetailNewVM vm = mVm;
    }
    // Listener Stub Implementations
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
