/*
 * Concrete binding for activity_my_wallet_new with a LinearLayout root. A static table gives each
 * of the fifteen child ids a slot in the array that mapBindings fills by walking the view tree,
 * and the private constructor casts those slots to their widget types and hands them to the
 * parent. Setting vm or invalidating writes a bit into a dirty mask under this object's lock and
 * requests a rebind. executeBindings takes and clears the mask, after which hasPendingBindings
 * returns false.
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

public class ActivityMyWalletNewBindingImpl extends ActivityMyWalletNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because slot 0 is the root. Each slot number must equal the index the
        // constructor reads; for example, tv_name at 8 becomes bindings[8] and then the tvName
        // argument.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.cl_who_invite_me, 2);
        sViewsWithIds.put(R.id.tv_bill_details, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.tv_diamond_exchange, 5);
        sViewsWithIds.put(R.id.tv_invite_friends, 6);
        sViewsWithIds.put(R.id.tv_months_income, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_sharing_revenue_income, 9);
        sViewsWithIds.put(R.id.tv_sharing_revenue_income_check, 10);
        sViewsWithIds.put(R.id.tv_total_income, 11);
        sViewsWithIds.put(R.id.tv_wallet_balance, 12);
        sViewsWithIds.put(R.id.tv_who_i_sharing_with, 13);
        sViewsWithIds.put(R.id.tv_who_i_sharing_with_check, 14);
        sViewsWithIds.put(R.id.tv_withdraw, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityMyWalletNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 is the root plus fifteen mapped views, so the table and this number must
        // change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMyWalletNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torlera.common.views.AvatarView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root before setRootTag records this binding on it, so
        // the binding can later be found from the view.
        this.mboundView0.setTag(null);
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
        // Returns true only for BR.vm; another id changes nothing. A value of another type throws
        // ClassCastException from the cast.
        if (BR.vm == variableId) {
            setVm((com.torlera.commonx.activity.MyWalletNewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torlera.commonx.activity.MyWalletNewVM Vm) {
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
        com.torlera.commonx.activity.MyWalletNewVM vm = mVm;
    }
    // Listener Stub Implementations
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
