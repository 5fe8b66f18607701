/*
 * Binds the item_main_home_live_head layout, a LinearLayout root holding two RecyclerViews,
 * several LinearLayout groups and two TextViews. inflate builds the layout and passes its root to
 * bind, which looks up seven children by id in a fixed order and throws NullPointerException at
 * the first one missing. topGroup is not looked up: it is the root view itself, so it and getRoot
 * return the same object.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.main.R;

public final class ItemMainHomeLiveHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnMoreRecom;

  @NonNull
  public final RecyclerView classRecyclerView;

  @NonNull
  public final LinearLayout groupVoice;

  @NonNull
  public final LinearLayout liveEmptyTip;

  @NonNull
  public final RecyclerView recyclerViewVoice;

  /**
   * Refers to the same view as rootView, not to a child.
   */
  @NonNull
  public final LinearLayout topGroup;

  @NonNull
  public final TextView tvGoLive;

  @NonNull
  public final TextView voiceEmptyTip;

  private ItemMainHomeLiveHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnMoreRecom, @NonNull RecyclerView classRecyclerView,
      @NonNull LinearLayout groupVoice, @NonNull LinearLayout liveEmptyTip,
      @NonNull RecyclerView recyclerViewVoice, @NonNull LinearLayout topGroup,
      @NonNull TextView tvGoLive, @NonNull TextView voiceEmptyTip) {
    this.rootView = rootView;
    this.btnMoreRecom = btnMoreRecom;
    this.classRecyclerView = classRecyclerView;
    this.groupVoice = groupVoice;
    this.liveEmptyTip = liveEmptyTip;
    this.recyclerViewVoice = recyclerViewVoice;
    this.topGroup = topGroup;
    this.tvGoLive = tvGoLive;
    this.voiceEmptyTip = voiceEmptyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeLiveHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container's layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeLiveHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It is done below, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_home_live_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeLiveHeadBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by resource name.
    int id;
    // On a break, id names the failing lookup. For example, if recyclerView_voice is absent, the
    // four earlier lookups succeed, id is R.id.recyclerView_voice, and the exception ends with its
    // resource name.
    missingId: {
      id = R.id.btn_more_recom;
      LinearLayout btnMoreRecom = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreRecom == null) {
        break missingId;
      }

      id = R.id.classRecyclerView;
      RecyclerView classRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (classRecyclerView == null) {
        break missingId;
      }

      id = R.id.group_voice;
      LinearLayout groupVoice = ViewBindings.findChildViewById(rootView, id);
      if (groupVoice == null) {
        break missingId;
      }

      id = R.id.live_empty_tip;
      LinearLayout liveEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (liveEmptyTip == null) {
        break missingId;
      }

      id = R.id.recyclerView_voice;
      RecyclerView recyclerViewVoice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVoice == null) {
        break missingId;
      }

      // topGroup is taken from the root itself rather than searched for, so this step cannot break
      // out of the block and leaves id unchanged. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout topGroup = (LinearLayout) rootView;

      id = R.id.tv_go_live;
      TextView tvGoLive = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLive == null) {
        break missingId;
      }

      id = R.id.voice_empty_tip;
      TextView voiceEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (voiceEmptyTip == null) {
        break missingId;
      }

      // rootView and topGroup are passed as the same reference.
      return new ItemMainHomeLiveHeadBinding((LinearLayout) rootView, btnMoreRecom,
          classRecyclerView, groupVoice, liveEmptyTip, recyclerViewVoice, topGroup, tvGoLive,
          voiceEmptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
