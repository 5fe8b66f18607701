/*
 * Concrete binding for frg_user_relation_new. The public constructor uses mapBindings and the
 * id-to-slot table to collect the layout's views into a six-slot array, and the private
 * constructor passes them to the parent class. A dirty-flag field records whether a rebind is
 * pending: invalidateAll sets it and requests a rebind, and executeBindings clears it without
 * writing to any view. vm can arrive through setVariable or setVm, and either way it is only
 * stored.
 */
package com.torlera.commonx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlera.commonx.BR;
import com.torlera.commonx.R;

public class FrgUserRelationNewBindingImpl extends FrgUserRelationNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no include table, header_t is collected as a plain view and wrapped later by the
        // private constructor.
        sIncludes = null;

        // Assigns each view id a slot; slot 0 is reserved for the root, so the five ids fill slots
        // 1 to 5, matching the count of 6 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_t, 1);
        sViewsWithIds.put(R.id.balance_frame, 2);
        sViewsWithIds.put(R.id.balance, 3);
        sViewsWithIds.put(R.id.balance_type, 4);
        sViewsWithIds.put(R.id.relation_list, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FrgUserRelationNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FrgUserRelationNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot number: slot 3 becomes balance, 2 becomes balanceFrame, 4
        // becomes balanceType and 5 becomes relationList. Slot 1 is wrapped by
        // LayoutHeaderWhiteBinding.bind, and a null slot leaves headerT null.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , bindings[1] != null ? LayoutHeaderWhiteBinding.bind((android.view.View) bindings[1]) : null
            , (com.torlera.common.custom.CommonRefreshView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout placed on its root, then setRootTag records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first pending state covers a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A non-zero value means a rebind is pending; the same lock guards every read and
                // write of this field.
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
        // Only BR.vm is accepted and returns true; other ids return false. A non-null value of the
        // wrong type fails the cast with ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.torlera.commonx.activity.UserRelationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torlera.commonx.activity.UserRelationVM Vm) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 as the local field count, so there are no observed fields and
        // nothing to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the pending state without writing any view values.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
