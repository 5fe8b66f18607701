/*
 * Connects the activity_diamond_new tree to ActivityDiamondNewBinding and routes clicks on an
 * id-less Button to DiamondNewVM.submitWithDraw. Setting the vm or invalidating raises a bit in
 * mDirtyFlags and schedules executeBindings. That pass reads the vm and hands the Button either a
 * listener holding the vm, or null when there is no vm. One OnClickListenerImpl instance is kept
 * and re-pointed at each new vm instead of being rebuilt on every pass.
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

public class ActivityDiamondNewBindingImpl extends ActivityDiamondNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 belong to the id'd views. Slot 0 is the root and slot 1 is the Button,
        // which has no id but still needs a slot because it carries a click binding.
        sViewsWithIds.put(R.id.balance, 2);
        sViewsWithIds.put(R.id.btn_detail, 3);
        sViewsWithIds.put(R.id.diamond_list, 4);
        sViewsWithIds.put(R.id.my_diamond, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The Button from slot 1. Having no id, it is reachable only through this field, and it
     * receives the submit click listener.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    // variables
    private OnClickListenerImpl mVmSubmitWithDrawAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityDiamondNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the highest slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDiamondNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        // Both views are found by their tags during mapBindings. Their tags are cleared once they
        // are held in fields.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the listener branch in executeBindings even when the vm has not
                // changed.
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
            // A null variable passes the cast and ends up clearing the Button's listener on the
            // next pass.
            setVm((com.torlera.commonx.activity.DiamondNewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torlera.commonx.activity.DiamondNewVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
        com.torlera.commonx.activity.DiamondNewVM vm = mVm;
        android.view.View.OnClickListener vmSubmitWithDrawAndroidViewViewOnClickListener = null;
        // The mask 0x3 covers the vm bit (0x1) and the invalidate bit (0x2). Either one requires
        // the vm to be read again.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null vm the local stays null, so the Button ends up with no click listener.
            if (vm != null) {
                // read vm::submitWithDraw
                vmSubmitWithDrawAndroidViewViewOnClickListener = (((mVmSubmitWithDrawAndroidViewViewOnClickListener == null) ? (mVmSubmitWithDrawAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmSubmitWithDrawAndroidViewViewOnClickListener).setValue(vm));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null removes any earlier listener, so a click after the vm is cleared does
            // nothing.
            this.mboundView1.setOnClickListener(vmSubmitWithDrawAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The vm that clicks are forwarded to. It is replaced each time setValue is called.
         */
        private com.torlera.commonx.activity.DiamondNewVM value;
        public OnClickListenerImpl setValue(com.torlera.commonx.activity.DiamondNewVM value) {
            this.value = value;
            // Returning null for a null vm means no listener whose onClick would dereference null
            // ever gets installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on unchanged.
            this.value.submitWithDraw(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
