/*
 * Gives typed access to the views of R.layout.item_base_info_form, whose root is a FrameLayout.
 * Both inflate overloads inflate the layout and pass its root to bind. bind finds form_name,
 * form_value, root and slash in that order, then calls the private constructor, and throws naming
 * the first id it cannot find. The field named root is a child ImageView; the layout root itself
 * is returned by getRoot.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.commonx.R;

public final class ItemBaseInfoFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView formName;

  @NonNull
  public final EditText formValue;

  /**
   * Child ImageView with id R.id.root. It is not the layout root, which getRoot returns as the
   * FrameLayout rootView.
   */
  @NonNull
  public final ImageView root;

  /**
   * Typed as a plain View, so a view of any class with id slash satisfies bind.
   */
  @NonNull
  public final View slash;

  private ItemBaseInfoFormBinding(@NonNull FrameLayout rootView, @NonNull TextView formName,
      @NonNull EditText formValue, @NonNull ImageView root, @NonNull View slash) {
    this.rootView = rootView;
    this.formName = formName;
    this.formValue = formValue;
    this.root = root;
    this.slash = slash;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseInfoFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is left detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseInfoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the type of layout params; attaching is done separately, and only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_base_info_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseInfoFormBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a failed lookup it identifies the missing view.
    int id;
    missingId: {
      id = R.id.form_name;
      TextView formName = ViewBindings.findChildViewById(rootView, id);
      if (formName == null) {
        break missingId;
      }

      id = R.id.form_value;
      EditText formValue = ViewBindings.findChildViewById(rootView, id);
      if (formValue == null) {
        break missingId;
      }

      // This id matches the child ImageView, not the rootView argument.
      id = R.id.root;
      ImageView root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.slash;
      View slash = ViewBindings.findChildViewById(rootView, id);
      if (slash == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemBaseInfoFormBinding((FrameLayout) rootView, formName, formValue, root, slash);
    }
    // For example, if slash were the first missing view, the message would end in the package name
    // followed by id/slash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
