/*
 * Binds the dialog_live_user_blind layout to twelve typed fields, three of them Buttons. inflate
 * creates the tree and hands it to bind. bind checks each required ID in declaration order and
 * throws for the first one absent, so the private constructor only ever receives non-null views.
 * The fields and getRoot then give callers direct access to the views of one inflated instance.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

public final class DialogLiveUserBlindBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as FrameLayout, matching the cast made in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final Button btnCloseLive;

  @NonNull
  public final Button btnKickOut;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final Button btnShutDown;

  @NonNull
  public final LinearLayout controllerGroup;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameGroup;

  @NonNull
  public final FrameLayout reportGroup;

  @NonNull
  public final ImageView sex;

  @NonNull
  public final TextView sign;

  /**
   * Reachable only from bind, after every argument has been null-checked.
   */
  private DialogLiveUserBlindBinding(@NonNull FrameLayout rootView, @NonNull AvatarView avatar,
      @NonNull FrameLayout bottomContainer, @NonNull Button btnCloseLive,
      @NonNull Button btnKickOut, @NonNull TextView btnReport, @NonNull Button btnShutDown,
      @NonNull LinearLayout controllerGroup, @NonNull TextView name,
      @NonNull LinearLayout nameGroup, @NonNull FrameLayout reportGroup, @NonNull ImageView sex,
      @NonNull TextView sign) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottomContainer = bottomContainer;
    this.btnCloseLive = btnCloseLive;
    this.btnKickOut = btnKickOut;
    this.btnReport = btnReport;
    this.btnShutDown = btnShutDown;
    this.controllerGroup = controllerGroup;
    this.name = name;
    this.nameGroup = nameGroup;
    this.reportGroup = reportGroup;
    this.sex = sex;
    this.sign = sign;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveUserBlindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller decides where getRoot() is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveUserBlindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off during inflation so the returned View is the layout root, even when
    // a parent is given for layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_live_user_blind, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveUserBlindBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    // Every lookup that returns null leaves the block with id set to that view's ID. Only when all
    // twelve are found does the block return a binding.
    missingId: {
      id = R.id.avatar;
      // The search covers the views under rootView. The first missing ID in this order is the only
      // one reported; for example, with both name and sign gone, the error names name.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_close_live;
      // Assigning to a Button-typed local casts the found view, so a view with this ID of another
      // class causes ClassCastException, not the missing-view error.
      Button btnCloseLive = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseLive == null) {
        break missingId;
      }

      id = R.id.btn_kick_out;
      Button btnKickOut = ViewBindings.findChildViewById(rootView, id);
      if (btnKickOut == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_shut_down;
      Button btnShutDown = ViewBindings.findChildViewById(rootView, id);
      if (btnShutDown == null) {
        break missingId;
      }

      id = R.id.controller_group;
      LinearLayout controllerGroup = ViewBindings.findChildViewById(rootView, id);
      if (controllerGroup == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_group;
      LinearLayout nameGroup = ViewBindings.findChildViewById(rootView, id);
      if (nameGroup == null) {
        break missingId;
      }

      id = R.id.report_group;
      FrameLayout reportGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportGroup == null) {
        break missingId;
      }

      id = R.id.sex;
      ImageView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root type fails with ClassCastException
      // after all lookups pass.
      return new DialogLiveUserBlindBinding((FrameLayout) rootView, avatar, bottomContainer,
          btnCloseLive, btnKickOut, btnReport, btnShutDown, controllerGroup, name, nameGroup,
          reportGroup, sex, sign);
    }
    // Only reached through a break; resolves the failing ID to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
