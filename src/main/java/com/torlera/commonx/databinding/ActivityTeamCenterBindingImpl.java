/*
 * Binds the team center layout to its view model. The static table gives each view id a fixed slot
 * in the array that mapBindings fills, and the constructor casts those slots into the superclass
 * fields and keeps the root and the included header. No layout expression reads the view model, so
 * setVm only stores it and executeBindings only clears the dirty flags that hasPendingBindings
 * reports.
 */
package com.torlera.commonx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlera.commonx.BR;
import com.torlera.commonx.R;

public class ActivityTeamCenterBindingImpl extends ActivityTeamCenterBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put gives a view id a fixed index into the bindings array; index 3, the create-team
        // button, is later cast to TextView. Slots 0 to 2 are not listed here; the constructor
        // reads them as the root, the header frame and the included header view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_team_btn, 3);
        sViewsWithIds.put(R.id.team_card, 4);
        sViewsWithIds.put(R.id.susume, 5);
        sViewsWithIds.put(R.id.family_list, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final com.torlera.commonx.databinding.LayoutHeaderWhiteBinding mboundView1;

    public ActivityTeamCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the bindings array as slots 0 through 6, one more than the highest
        // index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTeamCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.torlera.common.custom.CommonRefreshView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            );
        // The views are captured by now, so the tags used to find them during mapping are cleared.
        this.headGroup.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // If slot 2 is empty, the header binding stays null, which its @Nullable field allows.
        this.mboundView1 = (bindings[2] != null) ? com.torlera.commonx.databinding.LayoutHeaderWhiteBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2, the invalidate-all bit, is set, because setVm never marks a change
                // in this class.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is pending; the all-ones starting value keeps this
            // true until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted, and any other id returns false. A value of the wrong type throws
        // ClassCastException on the cast.
        if (BR.vm == variableId) {
            setVm((com.torlera.commonx.activity.TeamCenterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torlera.commonx.activity.TeamCenterVM Vm) {
        // Nothing in the layout reads the view model, so no flag is set and no rebind is
        // requested.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so a pass only clears the flags, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
