/*
 * Binds the team creation layout and connects its button to the view model. Slot 0 is the root
 * LinearLayout, slot 1 is a Button with no id kept privately, and slots 2 to 14 are the thirteen
 * id-bearing views passed to the base constructor. The vm variable uses dirty bit 0x1 and a full
 * invalidate uses 0x2. executeBindings copies and clears them, and when either was set it rebuilds
 * the click listener from vm and installs it on the button. One OnClickListenerImpl is created
 * lazily and reused across rebinds; each rebind only swaps the model it targets.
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

public class ActivityCreateTeamBindingImpl extends ActivityCreateTeamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slots 0 and 1 hold the root and the button, which are not
        // in this table; team_name takes slot 14, the last index of the 15-slot array.
        sViewsWithIds.put(R.id.add_id_back, 2);
        sViewsWithIds.put(R.id.add_id_back_btn, 3);
        sViewsWithIds.put(R.id.add_id_front_btn, 4);
        sViewsWithIds.put(R.id.add_id_front_hand, 5);
        sViewsWithIds.put(R.id.add_team_img, 6);
        sViewsWithIds.put(R.id.add_team_img_btn, 7);
        sViewsWithIds.put(R.id.add_team_img_view, 8);
        sViewsWithIds.put(R.id.id_back_hand, 9);
        sViewsWithIds.put(R.id.id_front_hand, 10);
        sViewsWithIds.put(R.id.id_name, 11);
        sViewsWithIds.put(R.id.id_no, 12);
        sViewsWithIds.put(R.id.team_breif, 13);
        sViewsWithIds.put(R.id.team_name, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // variables
    private OnClickListenerImpl mVmSubmitAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityCreateTeamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root, the button and thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCreateTeamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The initial invalidate ensures the first executeBindings runs the 0x3 branch and sets
        // the button's listener.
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
            setVm((com.torlera.commonx.activity.CreateTeamVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torlera.commonx.activity.CreateTeamVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR keeps a pending 0x2 bit, so the next pass still passes the 0x3 test.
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
            // Copying and zeroing under the lock means a setVm during this pass sets a fresh bit
            // and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torlera.commonx.activity.CreateTeamVM vm = mVm;
        android.view.View.OnClickListener vmSubmitAndroidViewViewOnClickListener = null;
        // 0x3 covers both a vm change and a full invalidate; setVm alone gives 0x1, and 0x1 & 0x3
        // is nonzero, so the listener is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null vm the listener stays null, and the button's click listener is cleared
            // below.
            if (vm != null) {
                // read vm::submit
                vmSubmitAndroidViewViewOnClickListener = (((mVmSubmitAndroidViewViewOnClickListener == null) ? (mVmSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmSubmitAndroidViewViewOnClickListener).setValue(vm));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // This uses the same 0x3 test as the step above, so the button changes only when its
            // listener was recomputed.
            this.mboundView1.setOnClickListener(vmSubmitAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torlera.commonx.activity.CreateTeamVM value;
        /**
         * Returns null for a null model so the button gets no listener; otherwise it returns this,
         * which lets one instance serve each new model.
         */
        public OnClickListenerImpl setValue(com.torlera.commonx.activity.CreateTeamVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Sends the clicked view on to the model set last through setValue.
            this.value.submit(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
