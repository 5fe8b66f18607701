/*
 * Implements the activity_guard binding. mapBindings walks the root once and fills a 23-slot
 * array, using sViewsWithIds to put each identified view in its slot, and the private constructor
 * passes those slots to the superclass in field order. The layout has no binding expressions, so
 * the dirty-flag cycle only tracks whether a rebind is pending: setVm just stores the model and
 * executeBindings just clears the flags.
 */
package com.torlera.commonx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlera.commonx.BR;
import com.torlera.commonx.R;

public class ActivityGuardBindingImpl extends ActivityGuardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indices with slot 0 kept for the root; for example R.id.avatar1
        // lands in slot 10, and slot 10 is then passed as the first AvatarView constructor
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_group, 1);
        sViewsWithIds.put(R.id.ll_guardian_switch, 2);
        sViewsWithIds.put(R.id.iv_guardian_switch, 3);
        sViewsWithIds.put(R.id.avatar2, 4);
        sViewsWithIds.put(R.id.imgSex2, 5);
        sViewsWithIds.put(R.id.tvName2, 6);
        sViewsWithIds.put(R.id.imgGuard2, 7);
        sViewsWithIds.put(R.id.moreyLayout2, 8);
        sViewsWithIds.put(R.id.tvNum2, 9);
        sViewsWithIds.put(R.id.avatar1, 10);
        sViewsWithIds.put(R.id.imgSex1, 11);
        sViewsWithIds.put(R.id.tvName1, 12);
        sViewsWithIds.put(R.id.imgGuard1, 13);
        sViewsWithIds.put(R.id.moreyLayout1, 14);
        sViewsWithIds.put(R.id.tvNum1, 15);
        sViewsWithIds.put(R.id.avatar3, 16);
        sViewsWithIds.put(R.id.imgSex3, 17);
        sViewsWithIds.put(R.id.tvName3, 18);
        sViewsWithIds.put(R.id.imgGuard3, 19);
        sViewsWithIds.put(R.id.moreyLayout3, 20);
        sViewsWithIds.put(R.id.tvNum3, 21);
        sViewsWithIds.put(R.id.rcv, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGuardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 slots are the root plus the 22 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityGuardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 since no LiveData or observable field is watched; headGroup is
        // bound from slot 1 only when that view was found, otherwise it is null.
        super(bindingComponent, root, 0
            , (com.torlera.common.views.AvatarView) bindings[10]
            , (com.torlera.common.views.AvatarView) bindings[4]
            , (com.torlera.common.views.AvatarView) bindings[16]
            , (bindings[1] != null) ? com.torlera.commonx.databinding.LayoutHeaderBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding uses; any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to run executeBindings for the new flags.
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
            setVm((com.torlera.commonx.activity.GuardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torlera.commonx.activity.GuardViewModel Vm) {
        // No dirty flag is set and no rebind requested, as nothing in the layout reads vm.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, which makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    @NonNull
    private long mDirtyFlags = 0xffffffffffffffffL;
}
