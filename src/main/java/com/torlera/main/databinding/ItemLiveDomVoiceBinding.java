/*
 * Binds the item_live_dom_voice layout: a RelativeLayout root and ten children, including a
 * RecyclerView, each found by id. inflate builds the tree from R.layout.item_live_dom_voice,
 * optionally adds it to a parent, and passes the root to bind. bind checks the ids in a fixed
 * order and throws a NullPointerException for the first one that is absent, so every field of a
 * returned binding is non-null. The binding only hands out references and configures none of the
 * views.
 */
package com.torlera.main.databinding;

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

import com.torlera.common.custom.MyRelativeLayout7;
import com.torlera.common.views.RadiuImageView;
import com.torlera.main.R;

public final class ItemLiveDomVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadiuImageView avatar123;

  @NonNull
  public final ImageView iconRecom;

  @NonNull
  public final LinearLayout ll381;

  @NonNull
  public final MyRelativeLayout7 mrl123;

  @NonNull
  public final TextView name123;

  @NonNull
  public final TextView num;

  @NonNull
  public final LinearLayout numBadge;

  @NonNull
  public final RecyclerView refreshView;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNum;

  /**
   * Private, so bind is the only caller. Fields are assigned once and never change, tying this
   * binding to one view tree.
   */
  private ItemLiveDomVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiuImageView avatar123, @NonNull ImageView iconRecom, @NonNull LinearLayout ll381,
      @NonNull MyRelativeLayout7 mrl123, @NonNull TextView name123, @NonNull TextView num,
      @NonNull LinearLayout numBadge, @NonNull RecyclerView refreshView, @NonNull TextView tvId,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.avatar123 = avatar123;
    this.iconRecom = iconRecom;
    this.ll381 = ll381;
    this.mrl123 = mrl123;
    this.name123 = name123;
    this.num = num;
    this.numBadge = numBadge;
    this.refreshView = refreshView;
    this.tvId = tvId;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveDomVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied through a parent and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveDomVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root. The parent, when given, is
    // used only to create its layout params.
    View root = inflater.inflate(R.layout.item_live_dom_voice, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws from addView, so the flag
      // needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveDomVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if avatar123 is found but icon_recom is not, id ends as R.id.icon_recom and the
    // eight later ids, from ll_381 to tv_num, are not searched.
    missingId: {
      id = R.id.avatar123;
      // The generic lookup casts on assignment. A view with this id but another class fails with
      // ClassCastException, not the missing-view error.
      RadiuImageView avatar123 = ViewBindings.findChildViewById(rootView, id);
      if (avatar123 == null) {
        break missingId;
      }

      id = R.id.icon_recom;
      ImageView iconRecom = ViewBindings.findChildViewById(rootView, id);
      if (iconRecom == null) {
        break missingId;
      }

      id = R.id.ll_381;
      LinearLayout ll381 = ViewBindings.findChildViewById(rootView, id);
      if (ll381 == null) {
        break missingId;
      }

      id = R.id.mrl_123;
      MyRelativeLayout7 mrl123 = ViewBindings.findChildViewById(rootView, id);
      if (mrl123 == null) {
        break missingId;
      }

      id = R.id.name123;
      TextView name123 = ViewBindings.findChildViewById(rootView, id);
      if (name123 == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.num_badge;
      LinearLayout numBadge = ViewBindings.findChildViewById(rootView, id);
      if (numBadge == null) {
        break missingId;
      }

      id = R.id.refreshView;
      // The RecyclerView is returned exactly as the layout built it; this binding sets no adapter
      // or layout manager on it.
      RecyclerView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Only reached when all ten children exist. The root must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new ItemLiveDomVoiceBinding((RelativeLayout) rootView, avatar123, iconRecom, ll381,
          mrl123, name123, num, numBadge, refreshView, tvId, tvNum);
    }
    // Maps the id to its resource name so the message shows which view is missing.
    // Resources.getResourceName throws NotFoundException for an id those resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
