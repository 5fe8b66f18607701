/*
 * Concrete binding for frg_user_relation. The public constructor uses mapBindings and
 * sViewsWithIds to gather the layout's views into a six-slot array, then the private constructor
 * hands those slots to the parent class. A dirty-flag field tracks whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it without updating any
 * view. The vm variable can be set through setVariable or setVm, and either way it is only stored.
 */
package com.torlera.commonx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlera.commonx.BR;
import com.torlera.commonx.R;

public class FrgUserRelationBindingImpl extends FrgUserRelationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null include table means mapBindings finds header_t as a plain view; the private
        // constructor wraps it instead.
        sIncludes = null;

        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the five ids
        // take slots 1 to 5, which matches the count of 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_t, 1);
        sViewsWithIds.put(R.id.search_group, 2);
        sViewsWithIds.put(R.id.search, 3);
        sViewsWithIds.put(R.id.search_hint, 4);
        sViewsWithIds.put(R.id.relation_list, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FrgUserRelationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FrgUserRelationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by number, not in parameter order: slot 5 becomes relationList, 3 becomes
        // search, 2 becomes searchGroup and 4 becomes searchHint. Slot 1 is wrapped by
        // LayoutHeaderWhiteBinding.bind, and a null slot leaves headerT null.
        super(bindingComponent, root, 0
            , bindings[1] != null ? LayoutHeaderWhiteBinding.bind((android.view.View) bindings[1]) : null
            , (com.torlera.common.custom.CommonRefreshView) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout set on its root, then setRootTag records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first pending state is set only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a rebind is pending; the lock keeps this write and the
                // reads in hasPendingBindings and executeBindings consistent.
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
        // Returns true only for BR.vm; any other id is ignored and returns false. A non-null value
        // of another type makes the cast throw ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.torlera.commonx.activity.UserRelationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torlera.commonx.activity.UserRelationVM Vm) {
        // Only stores the reference; it sets no dirty bit and requests no rebind, so setting vm by
        // itself changes no view.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 as the local field count, so no observed fields exist and there
        // is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state without writing any view values, so after a rebind
            // hasPendingBindings returns false.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
