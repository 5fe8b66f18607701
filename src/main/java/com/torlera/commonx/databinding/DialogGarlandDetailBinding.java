/*
 * Gives typed access to the eleven views of the dialog_garland_detail layout under a
 * CoordinatorLayout root: two AvatarView previews, the buy button container, the category and time
 * texts with their FrameLayout containers, the coin image, and the name, detail and price texts.
 * inflate builds the tree and passes it to bind, which looks each child up by id in a fixed order.
 * bind returns a binding only when all eleven are found; the first missing one ends the search and
 * is reported by resource name in a NullPointerException.
 */
package com.torlera.commonx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.common.views.AvatarView;
import com.torlera.commonx.R;

/**
 * @implNote 商品详情弹窗
 */
public final class DialogGarlandDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * @implNote 预览动效
   */
  @NonNull
  public final AvatarView aniamPreview;

  /**
   * @implNote 预览头像
   */
  @NonNull
  public final AvatarView avatarPreview;

  /**
   * @implNote 购买按钮
   */
  @NonNull
  public final LinearLayout buttonBuy;

  /**
   * @implNote 商品类型
   */
  @NonNull
  public final TextView goodsCategory;

  /**
   * @implNote 商品时间
   */
  @NonNull
  public final TextView goodsTime;

  /**
   * @implNote 金币
   */
  @NonNull
  public final ImageView icCoin;

  /**
   * @implNote 商品类型-容器
   */
  @NonNull
  public final FrameLayout itemCategoryGroup;

  /**
   * @implNote 商品详情
   */
  @NonNull
  public final TextView itemDetail;

  /**
   * @implNote 商品名称
   */
  @NonNull
  public final TextView itemName;

  /**
   * @implNote 商品价格
   */
  @NonNull
  public final TextView itemPrice;

  /**
   * @implNote 商品时间-容器
   */
  @NonNull
  public final FrameLayout timeGroup;

  /**
   * Private, so a binding exists only after bind has found every child; all eleven fields are
   * therefore non-null.
   */
  private DialogGarlandDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AvatarView aniamPreview, @NonNull AvatarView avatarPreview,
      @NonNull LinearLayout buttonBuy, @NonNull TextView goodsCategory,
      @NonNull TextView goodsTime, @NonNull ImageView icCoin,
      @NonNull FrameLayout itemCategoryGroup, @NonNull TextView itemDetail,
      @NonNull TextView itemName, @NonNull TextView itemPrice, @NonNull FrameLayout timeGroup) {
    this.rootView = rootView;
    this.aniamPreview = aniamPreview;
    this.avatarPreview = avatarPreview;
    this.buttonBuy = buttonBuy;
    this.goodsCategory = goodsCategory;
    this.goodsTime = goodsTime;
    this.icCoin = icCoin;
    this.itemCategoryGroup = itemCategoryGroup;
    this.itemDetail = itemDetail;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.timeGroup = timeGroup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGarlandDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGarlandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params during inflation without attaching; root joins parent only
    // through the explicit addView.
    View root = inflater.inflate(R.layout.dialog_garland_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGarlandDetailBinding bind(@NonNull View rootView) {
    // Keep the id being looked up so a missing view can be reported by name.
    int id;
    // Order matters for the error message: if both goods_time and item_price are missing, the
    // search stops at goods_time, which is looked up first, and only that id is named.
    missingId: {
      // Both preview lookups expect an AvatarView; a view of another type under this id would fail
      // the implicit cast rather than be reported as missing.
      id = R.id.aniam_preview;
      AvatarView aniamPreview = ViewBindings.findChildViewById(rootView, id);
      if (aniamPreview == null) {
        break missingId;
      }

      id = R.id.avatar_preview;
      AvatarView avatarPreview = ViewBindings.findChildViewById(rootView, id);
      if (avatarPreview == null) {
        break missingId;
      }

      // button_buy is looked up as a LinearLayout container, not as a Button.
      id = R.id.button_buy;
      LinearLayout buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.goods_category;
      TextView goodsCategory = ViewBindings.findChildViewById(rootView, id);
      if (goodsCategory == null) {
        break missingId;
      }

      id = R.id.goods_time;
      TextView goodsTime = ViewBindings.findChildViewById(rootView, id);
      if (goodsTime == null) {
        break missingId;
      }

      id = R.id.ic_coin;
      ImageView icCoin = ViewBindings.findChildViewById(rootView, id);
      if (icCoin == null) {
        break missingId;
      }

      id = R.id.item_category_group;
      FrameLayout itemCategoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryGroup == null) {
        break missingId;
      }

      id = R.id.item_detail;
      TextView itemDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemDetail == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.time_group;
      FrameLayout timeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeGroup == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a CoordinatorLayout.
      return new DialogGarlandDetailBinding((CoordinatorLayout) rootView, aniamPreview,
          avatarPreview, buttonBuy, goodsCategory, goodsTime, icCoin, itemCategoryGroup,
          itemDetail, itemName, itemPrice, timeGroup);
    }
    // id still holds the lookup that broke out of the block, and getResourceName turns it into the
    // name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
