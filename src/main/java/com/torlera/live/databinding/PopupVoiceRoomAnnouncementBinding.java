/*
 * Wraps the popup_voice_room_announcement layout, whose root is itself the TextView, so no child
 * lookup is needed. bind casts the root and stores it twice, as rootView and as tvAnnouncement.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlera.live.R;

public final class PopupVoiceRoomAnnouncementBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; writing text here changes the root view.
   */
  @NonNull
  public final TextView tvAnnouncement;

  private PopupVoiceRoomAnnouncementBinding(@NonNull TextView rootView,
      @NonNull TextView tvAnnouncement) {
    this.rootView = rootView;
    this.tvAnnouncement = tvAnnouncement;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVoiceRoomAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVoiceRoomAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_voice_room_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVoiceRoomAnnouncementBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only missing-view guard. A root that is not a
    // TextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvAnnouncement = (TextView) rootView;

    return new PopupVoiceRoomAnnouncementBinding((TextView) rootView, tvAnnouncement);
  }
}
