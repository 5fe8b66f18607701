/*
 * Binds the user-center layout to a UserCenterVM. It shows the city and nickname of the model's
 * userModel value in two text views, hides the view in slot 3 when the city is empty, and copies
 * text typed into those two views back into the model. A single long of dirty bits, guarded by
 * synchronized(this), records what must be rebound: 0x1 when the observed userModel LiveData
 * reports a change, 0x2 when a new view model is set, and 0x4 for a full invalidation. setVm and
 * onFieldChange set bits and ask for a rebind. executeBindings later takes and clears the bits,
 * re-registers the LiveData, reads the model and updates the views, while the two inverse
 * listeners carry edits from the views back to the model setters.
 */
package com.torlera.commonx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlera.commonx.BR;
import com.torlera.commonx.R;
import com.torlera.commonx.activity.UserCenterVM;

public class ActivityUserCenterBindingImpl extends ActivityUserCenterBinding  {

    /**
     * Null because this layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array that mapBindings fills. Slots 0 to 3 (the
        // root, userName, locationName and the plain View at 3) have no entry; they are the views
        // carrying bindings, and the constructor clears their tags once mapping is done.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.back_btn, 5);
        sViewsWithIds.put(R.id.btn_more, 6);
        sViewsWithIds.put(R.id.avatar, 7);
        sViewsWithIds.put(R.id.tv_living, 8);
        sViewsWithIds.put(R.id.cp_avatar, 9);
        sViewsWithIds.put(R.id.layoutAnchorLevel, 10);
        sViewsWithIds.put(R.id.imgLevel, 11);
        sViewsWithIds.put(R.id.level, 12);
        sViewsWithIds.put(R.id.imagePreview, 13);
        sViewsWithIds.put(R.id.cp_group, 14);
        sViewsWithIds.put(R.id.cp_unbind, 15);
        sViewsWithIds.put(R.id.age, 16);
        sViewsWithIds.put(R.id.img_new, 17);
        sViewsWithIds.put(R.id.ip_info, 18);
        sViewsWithIds.put(R.id.vip_icon, 19);
        sViewsWithIds.put(R.id.real_name_icon, 20);
        sViewsWithIds.put(R.id.user_signature, 21);
        sViewsWithIds.put(R.id.tvSetBlack, 22);
        sViewsWithIds.put(R.id.flowlayout, 23);
        sViewsWithIds.put(R.id.siyu_id, 24);
        sViewsWithIds.put(R.id.liang_group, 25);
        sViewsWithIds.put(R.id.liang_txt, 26);
        sViewsWithIds.put(R.id.user_activity_list, 27);
        sViewsWithIds.put(R.id.greet_btn, 28);
        sViewsWithIds.put(R.id.greet_icon, 29);
        sViewsWithIds.put(R.id.greet_text, 30);
        sViewsWithIds.put(R.id.chat_btn, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;
    /**
     * Runs when locationName's text changes and stores the new text as userModel.value.city. Each
     * link of vm, userModel and value is null-checked, and if any link is null the edit is
     * dropped, so the view and the model can then disagree.
     */
    private androidx.databinding.InverseBindingListener locationNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.userModel.city
            //         is vm.userModel.setCity((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(locationName);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.userModel
            androidx.lifecycle.MutableLiveData<com.torlera.commonx.common.model.UserBeanX> vmUserModel = null;
            // vm
            UserCenterVM vm = mVm;
            // vm.userModel != null
            boolean vmUserModelJavaLangObjectNull = false;
            // vm.userModel.value != null
            boolean vmUserModelCityJavaLangObjectNull = false;
            // vm.userModel.value
            com.torlera.commonx.common.model.UserBeanX vmUserModelGetValue = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmUserModel = vm.getUserModel();

                vmUserModelJavaLangObjectNull = (vmUserModel) != (null);
                if (vmUserModelJavaLangObjectNull) {




                    vmUserModelGetValue = vmUserModel.getValue();

                    vmUserModelCityJavaLangObjectNull = (vmUserModelGetValue) != (null);
                    if (vmUserModelCityJavaLangObjectNull) {




                        // Only the bean's setter is called; the LiveData is not given a new value
                        // here, so observers of userModel are not told of the edit.
                        vmUserModelGetValue.setCity(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Mirror of the location listener for userName: the text goes to setUserNiceName, under the
     * same null checks on vm, userModel and value.
     */
    private androidx.databinding.InverseBindingListener userNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.userModel.userNiceName
            //         is vm.userModel.setUserNiceName((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userName);
            // localize variables for thread safety
            // vm.userModel
            androidx.lifecycle.MutableLiveData<com.torlera.commonx.common.model.UserBeanX> vmUserModel = null;
            // vm
            UserCenterVM vm = mVm;
            // vm.userModel != null
            boolean vmUserModelJavaLangObjectNull = false;
            // vm.userModel.value != null
            boolean vmUserModelUserNiceNameJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.userModel.value
            com.torlera.commonx.common.model.UserBeanX vmUserModelGetValue = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmUserModel = vm.getUserModel();

                vmUserModelJavaLangObjectNull = (vmUserModel) != (null);
                if (vmUserModelJavaLangObjectNull) {




                    vmUserModelGetValue = vmUserModel.getValue();

                    vmUserModelUserNiceNameJavaLangObjectNull = (vmUserModelGetValue) != (null);
                    if (vmUserModelUserNiceNameJavaLangObjectNull) {




                        vmUserModelGetValue.setUserNiceName(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    public ActivityUserCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills 32 slots, indices 0 to 31, where 31 is the
        // highest slot in sViewsWithIds; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityUserCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only slot 0, the userModel LiveData, is
        // tracked. Arguments must follow the superclass parameter order, and each cast reads the
        // slot the ID map gives, for example back_btn at 5 and chat_btn at 31.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (com.torlera.common.views.AvatarView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[31]
            , (com.torlera.common.views.CPAvatarView) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.Button) bindings[15]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (com.torlera.common.widget.ImageRollHomePreview) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (com.torlera.common.custom.CommonRefreshView) bindings[27]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (android.widget.ImageView) bindings[19]
            );
        this.locationName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.userName.setTag(null);
        // Attaches this binding to the root view so that the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Called last, so every view field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with 0x4. Every step
                // in executeBindings tests a mask that includes 0x4, so the next pass sets the
                // texts, the visibility and the text watchers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked, because there are no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.vm, and any other id reports that this binding does not use it.
        // A value of another type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((UserCenterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable UserCenterVM Vm) {
        // Order: store the model, mark bit 0x2, notify listeners of the vm property, then schedule
        // a rebind. The model itself is read only later, in executeBindings.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the userModel LiveData that executeBindings registers. Any other id
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUserModel((androidx.lifecycle.MutableLiveData<com.torlera.commonx.common.model.UserBeanX>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUserModel(androidx.lifecycle.MutableLiveData<com.torlera.commonx.common.model.UserBeanX> VmUserModel, int fieldId) {
        switch (fieldId) {
            // A LiveData change is reported as BR._all. It sets bit 0x1 and returns true so a
            // rebind follows.
            case BR._all: {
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
        // Snapshot and clear under the lock. Bits set by a change that arrives while the views are
        // being updated are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.userModel.city
        java.lang.String vmUserModelCity = null;
        // vm.userModel.userNiceName
        java.lang.String vmUserModelUserNiceName = null;
        // vm.userModel
        androidx.lifecycle.MutableLiveData<com.torlera.commonx.common.model.UserBeanX> vmUserModel = null;
        // vm.userModel != null
        boolean vmUserModelJavaLangObjectNull = false;
        // vm
        UserCenterVM vm = mVm;
        // vm.userModel.city.length() == 0
        boolean vmUserModelCityLength0 = false;
        // vm.userModel.city.length()
        int vmUserModelCityLength = 0;
        // vm.userModel.value != null
        boolean vmUserModelCityJavaLangObjectNull = false;
        // vm.userModel.value
        com.torlera.commonx.common.model.UserBeanX vmUserModelGetValue = null;



        // 0x7 joins a userModel change (0x1), a new vm (0x2) and a full invalidation (0x4); any of
        // them re-reads the whole chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.userModel
                    vmUserModel = vm.getUserModel();
                }
                // Called even when vmUserModel is null, so a LiveData from an earlier view model
                // is dropped from slot 0; a non-null one is observed, and its changes return
                // through onFieldChange.
                updateLiveDataRegistration(0, vmUserModel);


                vmUserModelJavaLangObjectNull = (vmUserModel) != (null);
                if (vmUserModelJavaLangObjectNull) {




                    vmUserModelGetValue = vmUserModel.getValue();

                    vmUserModelCityJavaLangObjectNull = (vmUserModelGetValue) != (null);
                    if (vmUserModelCityJavaLangObjectNull) {


                        // read vm.userModel.city
                        vmUserModelCity = vmUserModelGetValue.getCity();
                        // read vm.userModel.userNiceName
                        vmUserModelUserNiceName = vmUserModelGetValue.getUserNiceName();
                    }
                }


                // read vm.userModel.city.length()
                vmUserModelCityLength = ((vmUserModelCity) != null) ? vmUserModelCity.length() : 0;


                // read vm.userModel.city.length() == 0
                vmUserModelCityLength0 = (vmUserModelCityLength) == (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmUserModelCityLength0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // If vm, userModel or its value is null, both strings stay null and both texts are set
            // to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationName, vmUserModelCity);
            // hide the location marker when there is no city
            this.mboundView3.setVisibility(((vmUserModelCityLength0) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, vmUserModelUserNiceName);
        }
        // Only a full invalidation sets 0x4, from the constructor or invalidateAll, so the inverse
        // listeners are attached then rather than on every data change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.locationName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, locationNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
