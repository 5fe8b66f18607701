/*
 * Concrete two-way binding for the code-entry screen. Text typed into phoneNum and verifyCode
 * flows through the two inverse listeners into the view model's MutableLiveData fields. Changes to
 * those LiveData fields, or a new vm, set dirty bits that executeBindings turns into setText calls
 * and into a click listener on sendCodeBtn that calls vm.onClickGetCode. The four bits of
 * mDirtyFlags are read and cleared under the object's lock. The 0x8 bit set by invalidateAll is
 * what attaches the text watchers on the first pass.
 */
package com.torlera.commonx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlera.commonx.BR;

public class ActivityRegInputCodeBindingImpl extends ActivityRegInputCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final LayoutHeaderBinding mboundView11;
    // variables
    private OnClickListenerImpl mVmOnClickGetCodeAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener phoneNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.phoneNum.getValue()
            //         is vm.phoneNum.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneNum);
            // vm.phoneNum
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPhoneNum = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.torlera.commonx.activity.RegInputCodeVM vm = mVm;
            // vm.phoneNum != null
            boolean vmPhoneNumJavaLangObjectNull1 = false;



            // Pushes the text read from phoneNum into vm.phoneNum only when both vm and that
            // LiveData exist; otherwise the edit is dropped without error.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPhoneNum = vm.getPhoneNum();

                vmPhoneNumJavaLangObjectNull1 = (vmPhoneNum) != (null);
                if (vmPhoneNumJavaLangObjectNull1) {




                    // setValue notifies the registered observer, which marks bit 0x2 and runs
                    // setText on the same view again. TextViewBindingAdapter.setText skips text
                    // equal to the current text, so the round trip ends there.
                    vmPhoneNum.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener verifyCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.code.getValue()
            //         is vm.code.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(verifyCode);
            // vm.code
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCode = null;
            // vm.code != null
            boolean vmCodeJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.torlera.commonx.activity.RegInputCodeVM vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            // Same guard as for phoneNum: typed code reaches vm.code only when vm and vm.code are
            // non-null, and the write-back comes through bit 0x1.
            if (vmJavaLangObjectNull) {


                vmCode = vm.getCode();

                vmCodeJavaLangObjectNull = (vmCode) != (null);
                if (vmCodeJavaLangObjectNull) {




                    vmCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityRegInputCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indexes 0 through 5, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRegInputCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: index 0 observes vm.code and index 1 observes vm.phoneNum. These match
        // the indexes passed to updateLiveDataRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (com.maning.pswedittextlibrary.MNPasswordEditText) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The header include is optional; without it, no header binding is kept.
        this.mboundView11 = bindings[5] != null ? LayoutHeaderBinding.bind((android.view.View) bindings[5]) : null;
        this.phoneNum.setTag(null);
        this.sendCodeBtn.setTag(null);
        this.verifyCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8. That bit has no expression of its own but is in every mask
                // executeBindings tests, so the full pass recomputes all values and also attaches
                // the text watchers.
                mDirtyFlags = 0x8L;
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
            setVm((com.torlera.commonx.activity.RegInputCodeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torlera.commonx.activity.RegInputCodeVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in the masks 0xd, 0xe and 0xc, so a new vm re-reads both LiveData fields
            // and rebuilds the click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration; unknown indexes report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPhoneNum((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmCode, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks vm.code dirty with bit 0x1, and returning true lets
            // ViewDataBinding schedule a rebind. Other field ids are ignored.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmPhoneNum(androidx.lifecycle.MutableLiveData<java.lang.String> VmPhoneNum, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Same pattern for vm.phoneNum, using bit 0x2.
                        mDirtyFlags |= 0x2L;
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
            // Taking and zeroing the flags together means a change that lands during this pass
            // sets new bits and is handled by the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String vmCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCode = null;
        java.lang.String vmPhoneNumGetValue = null;
        com.torlera.commonx.activity.RegInputCodeVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPhoneNum = null;
        android.view.View.OnClickListener mVmOnClickGetCodeAndroidViewViewOnClickListener = null;

        // Any of the four bits means at least one value must be recomputed.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd combines vm.code (0x1), vm (0x4) and the full refresh (0x8). A change to
            // phoneNum alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.code
                        vmCode = vm.getCode();
                    }
                    // Registration runs even when vmCode is null, which drops the observer on a
                    // previous LiveData, so a replaced vm stops feeding this binding.
                    updateLiveDataRegistration(0, vmCode);


                    if (vmCode != null) {
                        // read vm.code.getValue()
                        vmCodeGetValue = vmCode.getValue();
                    }
            }
            // 0xe combines vm.phoneNum (0x2), vm (0x4) and the full refresh (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.phoneNum
                        vmPhoneNum = vm.getPhoneNum();
                    }
                    // Index 1 matches the phoneNum case in onFieldChange.
                    updateLiveDataRegistration(1, vmPhoneNum);


                    if (vmPhoneNum != null) {
                        // read vm.phoneNum.getValue()
                        vmPhoneNumGetValue = vmPhoneNum.getValue();
                    }
            }
            // 0xc combines vm and the full refresh only, because the click target depends on vm
            // alone and on neither LiveData.
            if ((dirtyFlags & 0xcL) != 0) {



                        // One listener object is reused across passes. With a null vm the local
                        // stays null and sendCodeBtn loses its listener.
                        if (vm != null) {
                            // read vm::onClickGetCode
                            mVmOnClickGetCodeAndroidViewViewOnClickListener = (((this.mVmOnClickGetCodeAndroidViewViewOnClickListener == null) ? (this.mVmOnClickGetCodeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mVmOnClickGetCodeAndroidViewViewOnClickListener).setValue(vm));
                        }

            }
        }
        // Runs on the same mask as the read, so vmPhoneNumGetValue is always computed before it is
        // applied. A null value from a missing vm is passed on to setText.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNum, vmPhoneNumGetValue);
        }
        // Watchers are attached only on the full-refresh pass; they carry the inverse listeners
        // that write typed text back into the view model.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verifyCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.sendCodeBtn.setOnClickListener(mVmOnClickGetCodeAndroidViewViewOnClickListener);
        }
        // Same as for phoneNum, but for the code field under mask 0xd.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verifyCode, vmCodeGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model the click forwards to. setValue returns null for a null model, so no
         * listener is installed in that case.
         */
        private com.torlera.commonx.activity.RegInputCodeVM value;
        public OnClickListenerImpl setValue(com.torlera.commonx.activity.RegInputCodeVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickGetCode(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.code
        flag 1 (0x2L): vm.phoneNum
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
