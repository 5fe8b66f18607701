/*
 * Binds the activity_live_voice_setting layout and keeps references to its LinearLayout root and
 * thirteen child views found by ID. A fourteenth public field, main, holds the root itself. Views
 * come from inflate, which builds and then binds the tree, or from a direct call to bind on an
 * existing tree. bind either fills every field or throws NullPointerException naming the first ID
 * it could not find. Nothing else is stored.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class ActivityLiveVoiceSettingBinding implements ViewBinding {
  /**
   * The same object as the public field main, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnRoomAnnouncement;

  @NonNull
  public final LinearLayout btnRoomCover;

  @NonNull
  public final LinearLayout btnRoomGiftFlow;

  @NonNull
  public final ImageView closeBtn;

  /**
   * The same object as rootView. bind fills it from the cast root instead of a lookup, so main and
   * getRoot() always refer to one view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tabAdmin;

  @NonNull
  public final LinearLayout tabAdminGroup;

  @NonNull
  public final View tabAdminIndicator;

  @NonNull
  public final TextView tabHost;

  @NonNull
  public final LinearLayout tabHostGroup;

  @NonNull
  public final View tabHostIndicator;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances exist only after bind has checked each ID. main and rootView receive the
   * same reference.
   */
  private ActivityLiveVoiceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnRoomAnnouncement, @NonNull LinearLayout btnRoomCover,
      @NonNull LinearLayout btnRoomGiftFlow, @NonNull ImageView closeBtn,
      @NonNull LinearLayout main, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlHead, @NonNull TextView tabAdmin,
      @NonNull LinearLayout tabAdminGroup, @NonNull View tabAdminIndicator,
      @NonNull TextView tabHost, @NonNull LinearLayout tabHostGroup,
      @NonNull View tabHostIndicator, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnRoomAnnouncement = btnRoomAnnouncement;
    this.btnRoomCover = btnRoomCover;
    this.btnRoomGiftFlow = btnRoomGiftFlow;
    this.closeBtn = closeBtn;
    this.main = main;
    this.recyclerView = recyclerView;
    this.rlHead = rlHead;
    this.tabAdmin = tabAdmin;
    this.tabAdminGroup = tabAdminGroup;
    this.tabAdminIndicator = tabAdminIndicator;
    this.tabHost = tabHost;
    this.tabHostGroup = tabHostGroup;
    this.tabHostIndicator = tabHostIndicator;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveVoiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and no attachment. The root's layout_ attributes become
    // LayoutParams only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveVoiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only to produce LayoutParams. attachToRoot stays false, and the manual
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_live_voice_setting, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveVoiceSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is written to id before its lookup, so when the block is left early, id names the
    // view that was not found.
    missingId: {
      id = R.id.btn_room_announcement;
      LinearLayout btnRoomAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomAnnouncement == null) {
        break missingId;
      }

      id = R.id.btn_room_cover;
      LinearLayout btnRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomCover == null) {
        break missingId;
      }

      id = R.id.btn_room_gift_flow;
      LinearLayout btnRoomGiftFlow = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomGiftFlow == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById searches only below rootView and would never
      // match the root's own ID. This step cannot break out of the block, but the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      // The ID is used exactly as named in the layout, camel case included, so both sides must
      // change together.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tab_admin;
      TextView tabAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tabAdmin == null) {
        break missingId;
      }

      id = R.id.tab_admin_group;
      LinearLayout tabAdminGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabAdminGroup == null) {
        break missingId;
      }

      id = R.id.tab_admin_indicator;
      // Assigned to a plain View, so any view class with this ID passes.
      View tabAdminIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabAdminIndicator == null) {
        break missingId;
      }

      id = R.id.tab_host;
      TextView tabHost = ViewBindings.findChildViewById(rootView, id);
      if (tabHost == null) {
        break missingId;
      }

      id = R.id.tab_host_group;
      LinearLayout tabHostGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabHostGroup == null) {
        break missingId;
      }

      id = R.id.tab_host_indicator;
      View tabHostIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabHostIndicator == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast again here and passed both as the root and, through main, as a field.
      return new ActivityLiveVoiceSettingBinding((LinearLayout) rootView, btnRoomAnnouncement,
          btnRoomCover, btnRoomGiftFlow, closeBtn, main, recyclerView, rlHead, tabAdmin,
          tabAdminGroup, tabAdminIndicator, tabHost, tabHostGroup, tabHostIndicator, tvName);
    }
    // Example: if btn_room_cover is absent, id holds R.id.btn_room_cover here. The message carries
    // its package:id/btn_room_cover name, and the lookups after it were skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
