/*
 * Binds the dialog_voice_room_announcement layout, a LinearLayout root, to two TextView buttons
 * and an EditText. Both inflate overloads end in bind, which finds each view by id and builds the
 * instance only when all three exist, so no field is null on an instance. An absent view stops
 * binding with a NullPointerException naming its resource.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

public final class DialogVoiceRoomAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  /**
   * The bound EditText starts with whatever text the layout gives it; nothing here reads or sets
   * its content.
   */
  @NonNull
  public final EditText etAnnouncement;

  /**
   * Private; instances come only from bind, after all three views are checked.
   */
  private DialogVoiceRoomAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSave, @NonNull EditText etAnnouncement) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etAnnouncement = etAnnouncement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root without a cast on the caller's side.
    return rootView;
  }

  @NonNull
  public static DialogVoiceRoomAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceRoomAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens below only on request, and a null
    // parent then makes addView throw.
    View root = inflater.inflate(R.layout.dialog_voice_room_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceRoomAnnouncementBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is updated before each search, so a missing btn_save is reported even if et_announcement
    // is missing too.
    missingId: {
      id = R.id.btn_cancel;
      // Assigning to a TextView local casts the result, so a view with this id but another class
      // throws ClassCastException.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_announcement;
      EditText etAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (etAnnouncement == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException when the root has another class.
      return new DialogVoiceRoomAnnouncementBinding((LinearLayout) rootView, btnCancel, btnSave,
          etAnnouncement);
    }
    // Reached only through a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
