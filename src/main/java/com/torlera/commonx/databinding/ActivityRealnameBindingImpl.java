/*
 * Concrete binding for the real-name screen. The constructor places the mapped views into the base
 * fields, binds the optional included header and calls invalidateAll, so the first executeBindings
 * pass runs even before a view model exists. setVm records the model and marks bit 0x1.
 * executeBindings takes and clears the dirty bits under the lock, then points sendCodeBtn's click
 * listener at vm.toRealNameAuth, or removes the listener when vm is null.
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

public class ActivityRealnameBindingImpl extends ActivityRealnameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots of the bindings array. Slots 3 to 7 are listed here, while slots
        // 0 to 2 hold the root layout, sendCodeBtn and the included header.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_real_name, 3);
        sViewsWithIds.put(R.id.input_id_no, 4);
        sViewsWithIds.put(R.id.policy_group, 5);
        sViewsWithIds.put(R.id.read_policy_btn, 6);
        sViewsWithIds.put(R.id.real_name_policy, 7);
    }
    // views
    @Nullable
    private final LayoutHeaderBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    // variables
    private OnClickListenerImpl mVmToRealNameAuthAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityRealnameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indexes 0 through 7, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRealnameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked. Slot order differs from argument
        // order: slot 4 feeds inputIdNo and slot 3 feeds inputRealName.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[1]
            );
        // The header include may be absent from the mapping, in which case no header binding is
        // kept.
        this.mboundView0 = bindings[2] != null ? LayoutHeaderBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.sendCodeBtn.setTag(null);
        setRootTag(root);
        // Schedules the initial pass; with no vm yet, that pass leaves sendCodeBtn without a click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. Because executeBindings tests the mask 0x3, either
                // this bit or the vm bit 0x1 reapplies the listener.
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
            setVm((com.torlera.commonx.activity.RealNameVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torlera.commonx.activity.RealNameVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 bit instead of overwriting it.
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
            // Snapshot and reset happen under the lock, so a setVm arriving during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torlera.commonx.activity.RealNameVM vm = mVm;
        android.view.View.OnClickListener vmToRealNameAuthAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // The listener object is created once and reused, and setValue rebinds it to the
                // current vm. A null vm leaves the local null, which clears the button's listener.
                if (vm != null) {
                    // read vm::toRealNameAuth
                    vmToRealNameAuthAndroidViewViewOnClickListener = (((mVmToRealNameAuthAndroidViewViewOnClickListener == null) ? (mVmToRealNameAuthAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmToRealNameAuthAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.sendCodeBtn.setOnClickListener(vmToRealNameAuthAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model the click forwards to. setValue returns null for a null model so that no
         * listener is installed, and onClick passes the clicked view to toRealNameAuth.
         */
        private com.torlera.commonx.activity.RealNameVM value;
        public OnClickListenerImpl setValue(com.torlera.commonx.activity.RealNameVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toRealNameAuth(arg0); 
        }
    }
}
