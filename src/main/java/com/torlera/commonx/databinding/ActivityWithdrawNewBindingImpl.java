/*
 * Binds the withdraw layout to a WithdrawNewVM by attaching four of the view model's methods as
 * click handlers. The public constructor maps the inflated tree into a 17-slot view array. The
 * private constructor passes those views to the superclass, clears their tags and schedules a
 * first bind. setVm, or setVariable with the vm id, stores the view model, sets a dirty bit and
 * requests a rebind. executeBindings then takes and clears the dirty bits under a lock and, when
 * either bit is set, points the confirm button, check image and two text views at cached listener
 * objects that forward clicks to the view model.
 */
package com.torlera.commonx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlera.commonx.BR;
import com.torlera.commonx.R;

/**
 * The superclass holds the public view fields and mVm; this class fills them from the mapped view
 * array and keeps the view model's click handlers attached.
 */
public class ActivityWithdrawNewBindingImpl extends ActivityWithdrawNewBinding  {

    /**
     * No included layouts are registered through this table, so mapBindings receives null for it;
     * the header view at slot 5 is bound separately in the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, slots 5 through 16; slots 0 to 4
        // are not listed here. The 17 passed to mapBindings is one more than the highest slot, 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.cl_balance, 6);
        sViewsWithIds.put(R.id.tv_balance_t, 7);
        sViewsWithIds.put(R.id.tv_balance, 8);
        sViewsWithIds.put(R.id.tv_cash_record, 9);
        sViewsWithIds.put(R.id.tv_withdraw_times, 10);
        sViewsWithIds.put(R.id.withdraw_list, 11);
        sViewsWithIds.put(R.id.tv_withdraw_account_t, 12);
        sViewsWithIds.put(R.id.tv_withdraw_account, 13);
        sViewsWithIds.put(R.id.amount_group, 14);
        sViewsWithIds.put(R.id.withdraw_hint, 15);
        sViewsWithIds.put(R.id.v_bg, 16);
    }
    /**
     * Root ConstraintLayout taken from slot 0 and kept here so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mVmChangCheckAndroidViewViewOnClickListener;
    /**
     * Each cached listener field, like the one above, is created on the first bind that has a
     * non-null view model and is reused after that, with only its target view model replaced.
     */
    private OnClickListenerImpl1 mVmGoHtmlAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmGoAuthCenterAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mVmSubmitWithDrawAndroidViewViewOnClickListener;

    public ActivityWithdrawNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 17-slot array using the id table, which the
        // private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; there are none, which is why onFieldChange
        // returns false. If slot 5 is empty, the header binding passed up is null.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (bindings[5] != null) ? LayoutHeaderWhiteBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        // Clears the tags that mapBindings used to find these views and the root.
        this.confirmBtn.setTag(null);
        this.imgCheck.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAgreeLiveProtocol.setTag(null);
        this.tvChangeAccount.setTag(null);
        // Links root to this binding so a later lookup of the binding for that view returns this
        // instance.
        setRootTag(root);
        // Schedules the first bind, which runs even if no view model is ever set and then leaves
        // the four listeners null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; 0x2 alone still passes
                // the 0x3 mask in executeBindings, so the view model is rebound anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Every read and write of mDirtyFlags in this class happens under this object's lock.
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
        // Only the vm variable belongs to this layout; any other id changes nothing and returns
        // false. A value that is not a WithdrawNewVM makes the cast throw ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.torlera.commonx.activity.WithdrawNewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torlera.commonx.activity.WithdrawNewVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 records a view model change; right after invalidateAll the flags become 0x3,
            // and either bit triggers the listener pass.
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
            // Copying and then zeroing under the lock means a setVm that arrives during the bind
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torlera.commonx.activity.WithdrawNewVM vm = mVm;
        android.view.View.OnClickListener vmChangCheckAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmGoHtmlAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmGoAuthCenterAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmSubmitWithDrawAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the four locals stay null, so the step below removes the
                // click listeners the views held.
                if (vm != null) {
                    // read vm.changCheck(AndroidViewView)
                    vmChangCheckAndroidViewViewOnClickListener = (((mVmChangCheckAndroidViewViewOnClickListener == null) ? (mVmChangCheckAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmChangCheckAndroidViewViewOnClickListener).setValue(vm));
                    // read vm.goHtml(AndroidViewView)
                    vmGoHtmlAndroidViewViewOnClickListener = (((mVmGoHtmlAndroidViewViewOnClickListener == null) ? (mVmGoHtmlAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmGoHtmlAndroidViewViewOnClickListener).setValue(vm));
                    // read vm.goAuthCenter(AndroidViewView)
                    vmGoAuthCenterAndroidViewViewOnClickListener = (((mVmGoAuthCenterAndroidViewViewOnClickListener == null) ? (mVmGoAuthCenterAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmGoAuthCenterAndroidViewViewOnClickListener).setValue(vm));
                    // read vm.submitWithDraw(AndroidViewView)
                    vmSubmitWithDrawAndroidViewViewOnClickListener = (((mVmSubmitWithDrawAndroidViewViewOnClickListener == null) ? (mVmSubmitWithDrawAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mVmSubmitWithDrawAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        // Uses the same mask as the step above, so listeners are reassigned exactly when they were
        // just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.confirmBtn.setOnClickListener(vmSubmitWithDrawAndroidViewViewOnClickListener);
            this.imgCheck.setOnClickListener(vmChangCheckAndroidViewViewOnClickListener);
            this.tvAgreeLiveProtocol.setOnClickListener(vmGoHtmlAndroidViewViewOnClickListener);
            this.tvChangeAccount.setOnClickListener(vmGoAuthCenterAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torlera.commonx.activity.WithdrawNewVM value;
        /**
         * Returns null for a null view model so the caller stores no listener; otherwise it
         * returns this same instance.
         */
        public OnClickListenerImpl setValue(com.torlera.commonx.activity.WithdrawNewVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Reached only from a view that received this instance while value was non-null.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.changCheck(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to goHtml.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.torlera.commonx.activity.WithdrawNewVM value;
        public OnClickListenerImpl1 setValue(com.torlera.commonx.activity.WithdrawNewVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goHtml(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to goAuthCenter.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.torlera.commonx.activity.WithdrawNewVM value;
        public OnClickListenerImpl2 setValue(com.torlera.commonx.activity.WithdrawNewVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goAuthCenter(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to submitWithDraw.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.torlera.commonx.activity.WithdrawNewVM value;
        public OnClickListenerImpl3 setValue(com.torlera.commonx.activity.WithdrawNewVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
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
