/*
 * Connects the activity_log_phone tree to LogPhoneViewModel in both directions. The vm's phoneNum
 * LiveData fills inputPhoneNum, and an inverse listener writes each edit back into that LiveData.
 * An id-less Button is routed to onClickGetCode, and readPolicyBtn to onCheckedChanged. Three
 * dirty bits drive executeBindings: 0x1 when phoneNum's value changes (through onFieldChange), 0x2
 * for setVm, and 0x4 for invalidateAll. Each view update is guarded by the subset of bits it
 * depends on. The LiveData is watched in observable slot 0, and updateLiveDataRegistration moves
 * that watch whenever the vm supplies a different LiveData.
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

public class ActivityLogPhoneBindingImpl extends ActivityLogPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 are the id'd views. Slot 0 is the root and slot 1 is the id-less Button
        // wired to onClickGetCode.
        sViewsWithIds.put(R.id.clear_text_btn, 2);
        sViewsWithIds.put(R.id.input_phone_num, 3);
        sViewsWithIds.put(R.id.read_policy, 4);
        sViewsWithIds.put(R.id.read_policy_btn, 5);
        sViewsWithIds.put(R.id.tv_login, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The slot 1 Button. It has no id, so this field is the only way the binding reaches it to set
     * the click listener.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    // variables
    private OnClickListenerImpl mVmOnClickGetCodeAndroidViewViewOnClickListener;
    /**
     * Cached so that rebinds reuse one checked-change listener and only swap its vm.
     */
    private OnCheckedChangeListenerImpl mVmOnCheckedChangedListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputPhoneNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the text watcher reports an edit. It copies the field's text into vm.phoneNum,
        // and drops the edit when either the vm or its phoneNum LiveData is null.
        @Override
        public void onChange() {
            // Inverse of vm.phoneNum.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputPhoneNum);
            com.torlera.commonx.activity.LogPhoneViewModel vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmPhoneNum = vm.getPhoneNum();
                if (vmPhoneNum != null) {
                    vmPhoneNum.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityLogPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLogPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, for the phoneNum LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This replaces the field's initial -1 with 0x4 alone. That is the only bit that also
        // installs the text watcher, so the watcher is attached on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes all three masks in executeBindings (0x7, 0x6 and 0x4), so every view
                // is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings consumes the flags, and again after any
            // setVm, invalidateAll or phoneNum change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; other ids return false. A wrong type throws ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.torlera.commonx.activity.LogPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torlera.commonx.activity.LogPhoneViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The vm is bit 0x2 here, because bit 0x1 belongs to vm.phoneNum.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the phoneNum LiveData registered in executeBindings. Any change from it sets
        // 0x1 and returns true so a rebind follows.
        switch (localFieldId) {
            case 0 :
                // BR._all is the id reported for a whole-value change of the watched object. Other
                // ids fall through and return false.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags to zero under the lock keeps bits raised mid-pass, such as 0x1
            // from an edit echoing back, for the next pass.
            mDirtyFlags = 0;
        }
        com.torlera.commonx.activity.LogPhoneViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPhoneNum = null;
        java.lang.String vmPhoneNumGetValue = null;
        // Any of the three bits means the text may be stale, so the LiveData is read again.
        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                // read vm.phoneNum
                vmPhoneNum = vm.getPhoneNum();
            }
            // This runs even when vmPhoneNum is null, so a vm without phoneNum, or no vm at all,
            // drops the old registration instead of keeping a stale observer.
            updateLiveDataRegistration(0, vmPhoneNum);
            if (vmPhoneNum != null) {
                vmPhoneNumGetValue = vmPhoneNum.getValue();
            }
        }
        android.view.View.OnClickListener vmOnClickGetCodeAndroidViewViewOnClickListener = null;
        android.widget.CompoundButton.OnCheckedChangeListener vmOnCheckedChangedListener = null;
        // The mask 0x6 leaves out 0x1: a phone number change alone, which gives flags of 0x1,
        // skips rebuilding the listeners, since they depend only on the vm.
        if ((dirtyFlags & 0x6L) != 0) {
            if (vm != null) {
                // read vm::onClickGetCode
                vmOnClickGetCodeAndroidViewViewOnClickListener = (((mVmOnClickGetCodeAndroidViewViewOnClickListener == null) ? (mVmOnClickGetCodeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnClickGetCodeAndroidViewViewOnClickListener).setValue(vm));
                // read vm::onCheckedChanged
                vmOnCheckedChangedListener = (((mVmOnCheckedChangedListener == null) ? (mVmOnCheckedChangedListener = new OnCheckedChangeListenerImpl()) : mVmOnCheckedChangedListener).setValue(vm));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what the field already shows. So
            // the round trip edit → LiveData → 0x1 → setText does not loop or reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPhoneNum, vmPhoneNumGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Guarded by 0x4 alone. A setVm (0x2) or an edit (0x1) never reattaches the watcher,
            // which stays installed from the first full pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPhoneNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputPhoneNumandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setOnClickListener(vmOnClickGetCodeAndroidViewViewOnClickListener);
            // A null from the listener cache removes the checkbox listener when there is no vm.
            this.readPolicyBtn.setOnCheckedChangeListener(vmOnCheckedChangedListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The vm that receives onClickGetCode.
         */
        private com.torlera.commonx.activity.LogPhoneViewModel value;
        public OnClickListenerImpl setValue(com.torlera.commonx.activity.LogPhoneViewModel value) {
            this.value = value;
            // Returns null for a null vm, so no listener that would dereference null is installed
            // on the Button.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked Button view to the vm.
            this.value.onClickGetCode(arg0); 
        }
    }
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.torlera.commonx.activity.LogPhoneViewModel value;
        public OnCheckedChangeListenerImpl setValue(com.torlera.commonx.activity.LogPhoneViewModel value) {
            this.value = value;
            // Follows the same null rule, so the checkbox gets no listener without a vm.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the CompoundButton and its new checked state through unchanged.
            this.value.onCheckedChanged(arg0, arg1); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.phoneNum
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
