/*
 * Connects the activity_fill_profile tree to ActivityFillProfileBinding and routes three click
 * targets to FillProfileViewModel. An id-less TextView goes to randomNickName, birthdayTxt to
 * pickBirthday and enterInviteCodeBtn to enterInviteCode. setVm and invalidateAll raise bits in
 * mDirtyFlags and schedule executeBindings. That pass re-points three cached listener objects at
 * the current vm, or installs null on all three views when there is no vm. Each listener class
 * forwards to exactly one vm method, which is why there are three classes rather than one.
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

public class ActivityFillProfileBindingImpl extends ActivityFillProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 9 hold the id'd views. Slot 0 is the root LinearLayout and slot 1 is the
        // id-less TextView bound to randomNickName.
        sViewsWithIds.put(R.id.birthday_txt, 2);
        sViewsWithIds.put(R.id.confirm, 3);
        sViewsWithIds.put(R.id.enter_invite_code_btn, 4);
        sViewsWithIds.put(R.id.female_box, 5);
        sViewsWithIds.put(R.id.female_img, 6);
        sViewsWithIds.put(R.id.male_box, 7);
        sViewsWithIds.put(R.id.male_img, 8);
        sViewsWithIds.put(R.id.nickname, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The TextView from slot 1. It has no id and is reached only through this field to attach the
     * nickname click.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    private OnClickListenerImpl mVmRandomNickNameAndroidViewViewOnClickListener;
    /**
     * Cached so that each rebind reuses the same listener object and only swaps its vm.
     */
    private OnClickListenerImpl1 mVmPickBirthdayAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmEnterInviteCodeAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityFillProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the highest slot, 9, plus one. A new id'd view needs both a slot here and a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFillProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts must follow the parameter order of the parent constructor. Slots 5 and 7 are
        // both FrameLayouts, so a mix-up would not be caught by the casts.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.EditText) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clearing the tag that mapBindings used frees it once the view is held in a field.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This replaces the field's initial -1 with the invalidate bit, so the first
        // executeBindings installs all three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because bit 0x2 alone makes every guarded block run.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has consumed the flags, including right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is handled; any other id returns false. A value of another type throws
        // ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.torlera.commonx.activity.FillProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torlera.commonx.activity.FillProfileViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 stands for the vm. It is taken under the same lock executeBindings uses, so
            // a set made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        // The binding's own listeners on the vm property hear of the change before the rebind is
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setVm racing with this pass leaves
            // its bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torlera.commonx.activity.FillProfileViewModel vm = mVm;
        android.view.View.OnClickListener vmRandomNickNameAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmPickBirthdayAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmEnterInviteCodeAndroidViewViewOnClickListener = null;
        // Taking 0x3 as an example: a setVm call gives 0x1 and an invalidateAll gives 0x2, and
        // either one passes this check and rebuilds all three listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // If the vm is null, all three locals stay null and the views below lose their click
            // handlers.
            if (vm != null) {
                // read vm::randomNickName
                vmRandomNickNameAndroidViewViewOnClickListener = (((mVmRandomNickNameAndroidViewViewOnClickListener == null) ? (mVmRandomNickNameAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmRandomNickNameAndroidViewViewOnClickListener).setValue(vm));
                // read vm::pickBirthday
                vmPickBirthdayAndroidViewViewOnClickListener = (((mVmPickBirthdayAndroidViewViewOnClickListener == null) ? (mVmPickBirthdayAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmPickBirthdayAndroidViewViewOnClickListener).setValue(vm));
                // read vm::enterInviteCode
                vmEnterInviteCodeAndroidViewViewOnClickListener = (((mVmEnterInviteCodeAndroidViewViewOnClickListener == null) ? (mVmEnterInviteCodeAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmEnterInviteCodeAndroidViewViewOnClickListener).setValue(vm));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views are updated together, because one vm bit covers every listener.
            this.mboundView1.setOnClickListener(vmRandomNickNameAndroidViewViewOnClickListener);
            this.birthdayTxt.setOnClickListener(vmPickBirthdayAndroidViewViewOnClickListener);
            this.enterInviteCodeBtn.setOnClickListener(vmEnterInviteCodeAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The vm that receives randomNickName clicks.
         */
        private com.torlera.commonx.activity.FillProfileViewModel value;
        public OnClickListenerImpl setValue(com.torlera.commonx.activity.FillProfileViewModel value) {
            this.value = value;
            // Returning null for a null vm keeps the view from ever holding a listener that would
            // dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.randomNickName(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.torlera.commonx.activity.FillProfileViewModel value;
        public OnClickListenerImpl1 setValue(com.torlera.commonx.activity.FillProfileViewModel value) {
            this.value = value;
            // Same null rule as the other listeners: no vm means no listener is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view, birthdayTxt, is passed through to pickBirthday.
            this.value.pickBirthday(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.torlera.commonx.activity.FillProfileViewModel value;
        public OnClickListenerImpl2 setValue(com.torlera.commonx.activity.FillProfileViewModel value) {
            this.value = value;
            // Returns itself only when a vm is present, so the caller can hand the result straight
            // to setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked enterInviteCodeBtn to the vm.
            this.value.enterInviteCode(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
