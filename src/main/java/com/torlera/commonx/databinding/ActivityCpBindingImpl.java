/*
 * Binds the CP layout. The static table gives each of the eleven id-bearing views a slot from 1 to
 * 11. mapBindings fills a 12-slot array whose slot 0 is the root LinearLayout, and the constructor
 * hands slots 1 to 11 to the base fields in order. The vm variable uses dirty bit 0x1 and a full
 * invalidate uses 0x2. setVm and invalidateAll set bits under the lock and request a rebind, and
 * executeBindings copies and clears them.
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

public class ActivityCpBindingImpl extends ActivityCpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the bindings indices cast in the private constructor;
        // cp_unbind is slot 3 and is cast to TextView there, so a mismatch would cast the wrong
        // view.
        sViewsWithIds.put(R.id.avatar1, 1);
        sViewsWithIds.put(R.id.avatar2, 2);
        sViewsWithIds.put(R.id.cp_unbind, 3);
        sViewsWithIds.put(R.id.img_gift, 4);
        sViewsWithIds.put(R.id.layout_gift, 5);
        sViewsWithIds.put(R.id.ll_cp_content, 6);
        sViewsWithIds.put(R.id.rl_cp_level, 7);
        sViewsWithIds.put(R.id.tv_cp_leve, 8);
        sViewsWithIds.put(R.id.tv_day, 9);
        sViewsWithIds.put(R.id.tv_gift, 10);
        sViewsWithIds.put(R.id.tv_null, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityCpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root in slot 0 plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torlera.common.views.AvatarView) bindings[1]
            , (com.torlera.common.views.AvatarView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts fully dirty, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: the flags become exactly 0x2, which is nonzero, so a rebind
                // is pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, and the read takes the same lock the setters use.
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
            setVm((com.torlera.commonx.common.CommonModel) variable);
        }
        else {
            // Unknown ids are not applied, and false tells the caller so.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torlera.commonx.common.CommonModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR keeps a pending 0x2 bit; after invalidateAll this leaves the flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Registered property callbacks hear about the vm change before the rebind is scheduled.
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
            // Copying and zeroing in one locked step means a setVm during this pass sets a fresh
            // bit and triggers another rebind.
            mDirtyFlags = 0;
        }
        com.torlera.commonx.common.CommonModel vm = mVm;
    }
    // Listener Stub Implementations
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
