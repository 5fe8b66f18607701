/*
 * Declares the data-binding class for the activity_invite_friend layout: public final fields for
 * its views, a bindable InviteFriendVM held in mVm, and static factories. Every inflate overload
 * reaches ViewDataBinding.inflateInternal with the activity_invite_friend layout id and both bind
 * overloads reach ViewDataBinding.bind with it, filling in DataBindingUtil.getDefaultComponent()
 * when no component is given. setVm is abstract; the concrete subclass stores the model and
 * schedules the rebind.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlera.commonx.R;
import com.torlera.commonx.activity.InviteFriendVM;

public abstract class ActivityInviteFriendBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout agentArea;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout inviteAttentionGroup;

  @NonNull
  public final LinearLayout inviteCodeArea;

  @NonNull
  public final LinearLayout inviteCodeGroup;

  /**
   * inviteTipContent and inviteTipTitle are the views the subclass fills from the model's share
   * info; the other fields are only exposed for calling code to use.
   */
  @NonNull
  public final TextView inviteTipContent;

  @NonNull
  public final TextView inviteTipTitle;

  @NonNull
  public final TextView myAgent;

  @NonNull
  public final TextView myGuest;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final Button shareBtn;

  @NonNull
  public final TextView tvCopy;

  /**
   * Written by setVm in the subclass, read by getVm and by each rebind pass.
   */
  @Bindable
  protected InviteFriendVM mVm;

  protected ActivityInviteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout agentArea, ImageView bgImg, ConstraintLayout container,
      LinearLayout inviteAttentionGroup, LinearLayout inviteCodeArea,
      LinearLayout inviteCodeGroup, TextView inviteTipContent, TextView inviteTipTitle,
      TextView myAgent, TextView myGuest, ImageView qrCode, Button shareBtn, TextView tvCopy) {
    // The subclass passes a local field count of 1, for the one LiveData it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.agentArea = agentArea;
    this.bgImg = bgImg;
    this.container = container;
    this.inviteAttentionGroup = inviteAttentionGroup;
    this.inviteCodeArea = inviteCodeArea;
    this.inviteCodeGroup = inviteCodeGroup;
    this.inviteTipContent = inviteTipContent;
    this.inviteTipTitle = inviteTipTitle;
    this.myAgent = myAgent;
    this.myGuest = myGuest;
    this.qrCode = qrCode;
    this.shareBtn = shareBtn;
    this.tvCopy = tvCopy;
  }

  public abstract void setVm(@Nullable InviteFriendVM vm);

  @Nullable
  public InviteFriendVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding for the inflated root.
    return ViewDataBinding.<ActivityInviteFriendBinding>inflateInternal(inflater, R.layout.activity_invite_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view is inflated detached and without a parent's layout params.
    return ViewDataBinding.<ActivityInviteFriendBinding>inflateInternal(inflater, R.layout.activity_invite_friend, null, false, component);
  }

  public static ActivityInviteFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_invite_friend layout.
    return (ActivityInviteFriendBinding)bind(component, view, R.layout.activity_invite_friend);
  }
}
