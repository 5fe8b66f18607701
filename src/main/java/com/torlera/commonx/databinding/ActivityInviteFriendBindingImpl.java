/*
 * Implements the activity_invite_friend binding, showing the share tips from the view model. setVm
 * stores the model, sets flag 0x2 and requests a rebind; executeBindings then reads
 * vm.getShareInfoData(), registers that LiveData as local field 0 so its value changes return
 * through onFieldChange as flag 0x1, and copies the ShareInfo tipsTitle and tipsContent into the
 * two tip TextViews. Flags change only under the instance lock.
 */
package com.torlera.commonx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlera.commonx.BR;
import com.torlera.commonx.R;

public class ActivityInviteFriendBindingImpl extends ActivityInviteFriendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views found by id are listed; slots 0 to 4 are filled by mapBindings from binding
        // tags instead: the root, the FrameLayout, the title and content TextViews, and the
        // included white header.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_guest, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.bg_img, 7);
        sViewsWithIds.put(R.id.invite_code_area, 8);
        sViewsWithIds.put(R.id.invite_code_group, 9);
        sViewsWithIds.put(R.id.tv_copy, 10);
        sViewsWithIds.put(R.id.share_btn, 11);
        sViewsWithIds.put(R.id.my_agent, 12);
        sViewsWithIds.put(R.id.agent_area, 13);
        sViewsWithIds.put(R.id.qr_code, 14);
        sViewsWithIds.put(R.id.invite_attention_group, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.torlera.commonx.databinding.LayoutHeaderWhiteBinding mboundView11;

    public ActivityInviteFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityInviteFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed field used for shareInfoData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags mapBindings used to find these views.
        this.inviteTipContent.setTag(null);
        this.inviteTipTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The included header is wrapped in its own binding only if its root was found in slot 4.
        this.mboundView11 = (bindings[4] != null) ? com.torlera.commonx.databinding.LayoutHeaderWhiteBinding.bind((android.view.View) bindings[4]) : null;
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag meaning everything is invalid; executeBindings handles it like
                // the other two because it tests the mask 0x7.
                mDirtyFlags = 0x4L;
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
            setVm((com.torlera.commonx.activity.InviteFriendVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torlera.commonx.activity.InviteFriendVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marks vm as changed so the next executeBindings rereads shareInfoData from the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is shareInfoData, as registered in executeBindings.
                return onChangeVmShareInfoData((androidx.lifecycle.MutableLiveData<com.torlera.common.bean.ShareInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShareInfoData(androidx.lifecycle.MutableLiveData<com.torlera.common.bean.ShareInfo> VmShareInfoData, int fieldId) {
        // Only a BR._all change, which is what a LiveData value update reports, marks the data
        // dirty; returning true asks the base class to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh flags for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmShareInfoDataTipsTitle = null;
        com.torlera.common.bean.ShareInfo vmShareInfoDataValue = null;
        java.lang.String vmShareInfoDataTipsContent = null;
        androidx.lifecycle.MutableLiveData<com.torlera.common.bean.ShareInfo> vmShareInfoData = null;
        com.torlera.commonx.activity.InviteFriendVM vm = mVm;

        // 0x7 covers all three flags; for example after setVm the flags are 0x2, 0x2 & 0x7 is 2,
        // so the whole chain is reread.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.shareInfoData
                    vmShareInfoData = vm.getShareInfoData();
                }
                // Called even when vmShareInfoData is null, so switching to a model without data
                // drops the observer on the previous LiveData.
                updateLiveDataRegistration(0, vmShareInfoData);


                if (vmShareInfoData != null) {
                    // read vm.shareInfoData.value
                    vmShareInfoDataValue = vmShareInfoData.getValue();
                }


                // If the LiveData holds no value, both strings stay null and are handed to setText
                // as null.
                if (vmShareInfoDataValue != null) {
                    // read vm.shareInfoData.value.tipsTitle
                    vmShareInfoDataTipsTitle = vmShareInfoDataValue.getTipsTitle();
                    // read vm.shareInfoData.value.tipsContent
                    vmShareInfoDataTipsContent = vmShareInfoDataValue.getTipsContent();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Same mask as above, so the views are written on every pass that reread the values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteTipContent, vmShareInfoDataTipsContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteTipTitle, vmShareInfoDataTipsTitle);
        }
    }
    // dirty flag
    @NonNull
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.shareInfoData
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
