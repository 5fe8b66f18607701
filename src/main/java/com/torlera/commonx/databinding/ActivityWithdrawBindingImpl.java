/*
 * Concrete binding for the withdraw layout that wires the confirm button's clicks to the bound
 * WithdrawVM. setVm stores the model, raises bit 0x1 in mDirtyFlags, notifies observers of BR.vm
 * and requests a rebind; invalidateAll raises bit 0x2 instead. executeBindings then takes and
 * clears the flags under the lock. When either bit is set, it installs or removes the click
 * listener. A single OnClickListenerImpl is created once and reused for each later model.
 */
package com.torlera.commonx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torlera.commonx.BR;
import com.torlera.commonx.R;

public class ActivityWithdrawBindingImpl extends ActivityWithdrawBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root layout, slot 1 the confirm button and slot 2 the included header. The
        // ids for the other views therefore begin at 3, and mapBindings is asked for 9 slots.
        sViewsWithIds.put(R.id.balance_frame, 3);
        sViewsWithIds.put(R.id.balance_type, 4);
        sViewsWithIds.put(R.id.balance, 5);
        sViewsWithIds.put(R.id.amount_group, 6);
        sViewsWithIds.put(R.id.withdraw_list, 7);
        sViewsWithIds.put(R.id.withdraw_hint, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final com.torlera.commonx.databinding.LayoutHeaderWhiteBinding mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mVmSubmitWithDrawAndroidViewViewOnClickListener;

    public ActivityWithdrawBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // confirmBtn comes from slot 1 rather than from an id entry; it is the only view this
        // class writes to, in executeBindings.
        this.confirmBtn.setTag(null);
        this.mboundView0 = bindings[2] != null ? com.torlera.commonx.databinding.LayoutHeaderWhiteBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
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
            setVm((com.torlera.commonx.activity.WithdrawVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torlera.commonx.activity.WithdrawVM Vm) {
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
        // Copying and clearing the flags inside the lock means a setVm that arrives during the
        // pass sets a fresh bit. That bit triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torlera.commonx.activity.WithdrawVM vm = mVm;
        android.view.View.OnClickListener vmSubmitWithDrawAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the model bit and the invalidate bit. For example, setVm(vm) leaves
        // 0x1, and 0x1 & 0x3 is non-zero, so the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the listener stays null, so the setOnClickListener call below
                // removes any earlier handler from the button.
                if (vm != null) {
                    // read vm::submitWithDraw
                    vmSubmitWithDrawAndroidViewViewOnClickListener = (((mVmSubmitWithDrawAndroidViewViewOnClickListener == null) ? (mVmSubmitWithDrawAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmSubmitWithDrawAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmBtn.setOnClickListener(vmSubmitWithDrawAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torlera.commonx.activity.WithdrawVM value;
        /**
         * Returns null for a null model so the caller installs no listener. Otherwise it returns
         * itself holding the new model, which lets one instance follow each model change.
         */
        public OnClickListenerImpl setValue(com.torlera.commonx.activity.WithdrawVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue returns null
            // instead of itself for a null model.
            this.value.submitWithDraw(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
