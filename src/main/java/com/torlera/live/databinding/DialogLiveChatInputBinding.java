/*
 * Binds the dialog_live_chat_input layout: a LinearLayout root holding a MyRadioButton, a CheckBox
 * and an EditText, kept as final fields. Both inflate overloads lead into bind, which finds the
 * three children by id in a fixed order and either builds the binding or throws, naming the first
 * one that is absent.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.custom.MyRadioButton;
import com.torlera.live.R;

public final class DialogLiveChatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyRadioButton btnSend;

  @NonNull
  public final CheckBox danmu;

  @NonNull
  public final EditText input;

  private DialogLiveChatInputBinding(@NonNull LinearLayout rootView,
      @NonNull MyRadioButton btnSend, @NonNull CheckBox danmu, @NonNull EditText input) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.danmu = danmu;
    this.input = input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that parent only provides layout params; the addView below makes
    // attaching optional and needs a non-null parent when it is requested.
    View root = inflater.inflate(R.layout.dialog_live_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveChatInputBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_send;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id, which is what triggers the break.
      MyRadioButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.danmu;
      CheckBox danmu = ViewBindings.findChildViewById(rootView, id);
      if (danmu == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      return new DialogLiveChatInputBinding((LinearLayout) rootView, btnSend, danmu, input);
    }
    // Example: if btn_send is found but danmu is not, id still holds R.id.danmu, so the message
    // ends with id/danmu and input is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
