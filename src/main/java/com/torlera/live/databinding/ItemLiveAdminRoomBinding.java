/*
 * Binds item_live_admin_room, whose RelativeLayout root doubles as the clickable admin button and
 * holds one name text. inflate inflates, optionally attaches, and delegates to bind. bind requires
 * only the name child; if it is absent, bind throws a NullPointerException naming that id.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;

/**
 @noinspection ALL*/
public final class ItemLiveAdminRoomBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout btnAdmin;

  public final TextView name;

  private ItemLiveAdminRoomBinding(RelativeLayout rootView, RelativeLayout btnAdmin, TextView name) {
    this.rootView = rootView;
    this.btnAdmin = btnAdmin;
    this.name = name;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemLiveAdminRoomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLiveAdminRoomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_admin_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLiveAdminRoomBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout btnAdmin = (RelativeLayout) rootView;

    int id;
    // Only one child is required here, so id can only ever hold R.id.name when the error path is
    // reached.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemLiveAdminRoomBinding((RelativeLayout) rootView, btnAdmin, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
