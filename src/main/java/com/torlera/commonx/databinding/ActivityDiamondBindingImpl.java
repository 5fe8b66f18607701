/*
 * Connects a view tree rooted at a LinearLayout to the six view fields of ActivityDiamondBinding
 * and holds a DiamondVM variable. The constructor locates the views with mapBindings and this
 * class's id-to-slot table, then marks everything dirty and asks for a rebind. setVm and
 * invalidateAll set bits in mDirtyFlags under the object lock. executeBindings takes those bits
 * and clears them. No view is written from the variable here, so a rebind only empties the pending
 * flags.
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

public class ActivityDiamondBindingImpl extends ActivityDiamondBinding  {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no nested bindings
     * to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the bindings array. Slot 0 is the root, so these six ids
        // fill slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.balance, 1);
        sViewsWithIds.put(R.id.balance_frame, 2);
        sViewsWithIds.put(R.id.balance_type, 3);
        sViewsWithIds.put(R.id.btn_detail, 4);
        sViewsWithIds.put(R.id.diamond_list, 5);
        sViewsWithIds.put(R.id.tv_diamond_exchange, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityDiamondBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array: the highest slot, 6, plus one. Adding an id at
        // slot 7 means raising this number too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDiamondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches. With none registered,
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings finds views through their tags. Clearing the root's tag after the lookup
        // leaves it free, and setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the field's starting value of -1 with the single invalidate bit, so the
        // first executeBindings sees a full rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: bit 0x2 alone already means "rebind everything", so
                // any vm bit already set adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means an executeBindings pass is still owed. That holds from
            // construction until the first pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false and changes nothing. A value that is
        // not a DiamondVM throws ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.torlera.commonx.activity.DiamondVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torlera.commonx.activity.DiamondVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 marks the vm. It is set under the same lock that executeBindings uses to
            // swap the flags, so the bit cannot be lost between the read and the reset.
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
            // Copying and zeroing the flags in one locked step keeps any bit set during the
            // binding pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torlera.commonx.activity.DiamondVM vm = mVm;
    }
    // Listener Stub Implementations
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
