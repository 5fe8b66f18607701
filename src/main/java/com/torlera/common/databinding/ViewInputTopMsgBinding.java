/*
 * Wraps the view_input_top_msg layout, binding a LinearLayout root to six required children, among
 * them an EditText and an InterceptFrameLayout. Callers obtain instances only through inflate or
 * bind, since the constructor is private. bind checks every child in a fixed order and throws on
 * the first missing one, so a returned binding never holds a null view.
 */
package com.torlera.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.R;
import com.torlera.common.custom.InterceptFrameLayout;

public final class ViewInputTopMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFace;

  @NonNull
  public final ImageView btnVoice;

  @NonNull
  public final FrameLayout btnVoiceRecord;

  @NonNull
  public final EditText edit;

  @NonNull
  public final InterceptFrameLayout editWrap;

  @NonNull
  public final TextView tvVoiceRecord;

  /**
   * Private, so every instance comes from bind after all six views have been found.
   */
  private ViewInputTopMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFace,
      @NonNull ImageView btnVoice, @NonNull FrameLayout btnVoiceRecord, @NonNull EditText edit,
      @NonNull InterceptFrameLayout editWrap, @NonNull TextView tvVoiceRecord) {
    this.rootView = rootView;
    this.btnFace = btnFace;
    this.btnVoice = btnVoice;
    this.btnVoiceRecord = btnVoiceRecord;
    this.edit = edit;
    this.editWrap = editWrap;
    this.tvVoiceRecord = tvVoiceRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputTopMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputTopMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies layout params, while false here avoids double attachment,
    // since addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.view_input_top_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputTopMsgBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btn_face, btn_voice, btn_voice_record, edit, edit_wrap, tv_voice_record. If both
    // btn_voice and tv_voice_record were absent, only btn_voice would be reported, because the
    // chain stops at the first null.
    missingId: {
      id = R.id.btn_face;
      ImageView btnFace = ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      ImageView btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.btn_voice_record;
      FrameLayout btnVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceRecord == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_wrap;
      InterceptFrameLayout editWrap = ViewBindings.findChildViewById(rootView, id);
      if (editWrap == null) {
        break missingId;
      }

      id = R.id.tv_voice_record;
      TextView tvVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRecord == null) {
        break missingId;
      }

      return new ViewInputTopMsgBinding((LinearLayout) rootView, btnFace, btnVoice, btnVoiceRecord,
          edit, editWrap, tvVoiceRecord);
    }
    // Runs only after a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
