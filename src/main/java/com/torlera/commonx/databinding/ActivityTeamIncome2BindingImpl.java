/*
 * Binds the second team income layout, where the only expression installs the view model's
 * onSearch as the search button's click listener. setVm sets dirty bit 0x1 and invalidateAll sets
 * 0x2, and each requests a rebind. executeBindings takes a snapshot of the flags and clears them
 * under the lock. If either bit was set, it installs a listener built from the current view model,
 * or null when there is none. One OnClickListenerImpl is cached in a field and reused across
 * passes.
 */
package com.torlera.commonx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlera.commonx.BR;
import com.torlera.commonx.R;

public class ActivityTeamIncome2BindingImpl extends ActivityTeamIncome2Binding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1, the root and the search button, are not in this table; the constructor
        // reads them directly, and slots 2 to 11 come from these ids.
        sViewsWithIds.put(R.id.head_group, 2);
        sViewsWithIds.put(R.id.slash, 3);
        sViewsWithIds.put(R.id.income_group, 4);
        sViewsWithIds.put(R.id.income_visible_group, 5);
        sViewsWithIds.put(R.id.icon_visible, 6);
        sViewsWithIds.put(R.id.income_value, 7);
        sViewsWithIds.put(R.id.content_group, 8);
        sViewsWithIds.put(R.id.mission_list, 9);
        sViewsWithIds.put(R.id.title_group, 10);
        sViewsWithIds.put(R.id.member_list, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mVmOnSearchAndroidViewViewOnClickListener;

    public ActivityTeamIncome2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the highest mapped index, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityTeamIncome2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (bindings[2] != null) ? com.torlera.commonx.databinding.LayoutHeaderWhiteBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.torlera.common.custom.CommonRefreshView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The search button carries a binding expression, so its mapping tag is cleared just like
        // the root's.
        this.searchBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale whether or not vm changed; executeBindings treats
                // it like 0x1 through the mask 0x3.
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
            setVm((com.torlera.commonx.activity.TeamIncomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torlera.commonx.activity.TeamIncomeVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 records that vm changed, and the OR keeps a 0x2 that is already pending.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the vm property are told first, then a pass of executeBindings is
        // scheduled.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock means a setVm that arrives during this pass
        // sets a new flag and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torlera.commonx.activity.TeamIncomeVM vm = mVm;
        android.view.View.OnClickListener vmOnSearchAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers both bits: 0x1 after setVm or 0x2 after invalidateAll passes, while
        // 0 skips the work.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null view model leaves the listener null, so the button loses any earlier
                // listener.
                if (vm != null) {
                    // read vm::onSearch
                    vmOnSearchAndroidViewViewOnClickListener = (((mVmOnSearchAndroidViewViewOnClickListener == null) ? (mVmOnSearchAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnSearchAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The listener is installed whenever a bit was set, even when it is null, so
                // unbinding the view model also removes the old click handler.
                this.searchBtn.setOnClickListener(vmOnSearchAndroidViewViewOnClickListener);
        }
    }
    /**
     * A single instance is reused across passes; setValue swaps which view model it forwards
     * clicks to.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torlera.commonx.activity.TeamIncomeVM value;
        // Returns null when no view model is bound, so the click listener gets cleared.
        public OnClickListenerImpl setValue(com.torlera.commonx.activity.TeamIncomeVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null whenever this instance is installed, because setValue returns null
            // for a null view model and null is installed instead.
            value.onSearch(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
