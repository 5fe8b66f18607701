/*
 * Binds the item_main_mall_head layout. This is a LinearLayout root containing a Banner, the
 * CardView that wraps it, a RecyclerView and a plain View called scrollIndicator. inflate always
 * inflates without attaching and then calls bind on the root, adding it to parent by hand only
 * when asked. bind resolves the four ids in order: banner, banner_wrap, recyclerView_class,
 * scroll_indicator. It stops at the first one it cannot find and throws a NullPointerException
 * with that resource name, so every field of a returned binding is non-null.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.main.R;
import com.youth.banner.Banner;

public final class ItemMainMallHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView bannerWrap;

  @NonNull
  public final RecyclerView recyclerViewClass;

  /**
   * Typed as a plain View, so any view class in the layout satisfies the lookup, and callers get
   * only the base View API without a cast.
   */
  @NonNull
  public final View scrollIndicator;

  private ItemMainMallHeadBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull CardView bannerWrap, @NonNull RecyclerView recyclerViewClass,
      @NonNull View scrollIndicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerWrap = bannerWrap;
    this.recyclerViewClass = recyclerViewClass;
    this.scrollIndicator = scrollIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainMallHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainMallHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_mall_head, parent, false);
    // parent is dereferenced only in this branch, so a null parent is allowed only when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainMallHeadBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Looked up separately from banner, so this binding does not rely on one being the parent of
      // the other.
      id = R.id.banner_wrap;
      CardView bannerWrap = ViewBindings.findChildViewById(rootView, id);
      if (bannerWrap == null) {
        break missingId;
      }

      id = R.id.recyclerView_class;
      RecyclerView recyclerViewClass = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewClass == null) {
        break missingId;
      }

      id = R.id.scroll_indicator;
      View scrollIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scrollIndicator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise a ClassCastException is
      // thrown.
      return new ItemMainMallHeadBinding((LinearLayout) rootView, banner, bannerWrap,
          recyclerViewClass, scrollIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
