/*
 * Binds the item_active_vh_goods layout to a LinearLayout root and twenty-three typed child views.
 * These are text labels, clickable groups, images, a plain View named line, and the custom
 * SquareRoundedImageView and ActiveLikeImage. inflate builds the view tree and hands its root to
 * bind, which looks up every child by id in a fixed order. The binding is constructed only when
 * all children are found; otherwise the first missing id is reported in a NullPointerException and
 * nothing is returned.
 */
package com.torlera.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.SquareRoundedImageView;
import com.torlera.main.R;
import com.torlera.main.custom.ActiveLikeImage;

public final class ItemActiveVhGoodsBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final FrameLayout addressGroup;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final FrameLayout btnAvatar;

  @NonNull
  public final LinearLayout btnComment;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final LinearLayout btnGoods;

  /**
   * btn_like is bound as a LinearLayout here but as an ImageView in the comment parent binding, so
   * the same id name maps to different view types across layouts; each binding's type follows its
   * own layout.
   */
  @NonNull
  public final LinearLayout btnLike;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView goodsSaleNum;

  /**
   * The lookup result is cast to SquareRoundedImageView on assignment, so the layout must declare
   * that class or a subclass for goods_thumb.
   */
  @NonNull
  public final SquareRoundedImageView goodsThumb;

  @NonNull
  public final TextView goodsTitle;

  @NonNull
  public final TextView goodsYong;

  /**
   * Typed as the custom ActiveLikeImage rather than a plain ImageView, so the layout must declare
   * that class for like_icon.
   */
  @NonNull
  public final ActiveLikeImage likeIcon;

  @NonNull
  public final TextView likeNum;

  /**
   * Declared as a plain View, so any view type under the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView sex;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView text;

  /**
   * Private and reached only after bind has found every one of the twenty-three children, so no
   * field is ever null.
   */
  private ItemActiveVhGoodsBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull FrameLayout addressGroup, @NonNull RoundedImageView avatar,
      @NonNull FrameLayout btnAvatar, @NonNull LinearLayout btnComment, @NonNull TextView btnFollow,
      @NonNull LinearLayout btnGoods, @NonNull LinearLayout btnLike, @NonNull ImageView btnMore,
      @NonNull TextView city, @NonNull TextView commentNum, @NonNull TextView goodsPrice,
      @NonNull TextView goodsSaleNum, @NonNull SquareRoundedImageView goodsThumb,
      @NonNull TextView goodsTitle, @NonNull TextView goodsYong, @NonNull ActiveLikeImage likeIcon,
      @NonNull TextView likeNum, @NonNull View line, @NonNull TextView name, @NonNull ImageView sex,
      @NonNull TextView status, @NonNull TextView text) {
    this.rootView = rootView;
    this.address = address;
    this.addressGroup = addressGroup;
    this.avatar = avatar;
    this.btnAvatar = btnAvatar;
    this.btnComment = btnComment;
    this.btnFollow = btnFollow;
    this.btnGoods = btnGoods;
    this.btnLike = btnLike;
    this.btnMore = btnMore;
    this.city = city;
    this.commentNum = commentNum;
    this.goodsPrice = goodsPrice;
    this.goodsSaleNum = goodsSaleNum;
    this.goodsThumb = goodsThumb;
    this.goodsTitle = goodsTitle;
    this.goodsYong = goodsYong;
    this.likeIcon = likeIcon;
    this.likeNum = likeNum;
    this.line = line;
    this.name = name;
    this.sex = sex;
    this.status = status;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveVhGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveVhGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_active_vh_goods, parent, false);
    // Attaching needs a non-null parent; a true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveVhGoodsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step writes id before searching, so a break carries the id of the first missing view
    // and the remaining lookups are skipped; for example, if everything up to btn_more is present
    // but city is missing, the exception names city even if later views are missing too.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_group;
      FrameLayout addressGroup = ViewBindings.findChildViewById(rootView, id);
      if (addressGroup == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_avatar;
      FrameLayout btnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnAvatar == null) {
        break missingId;
      }

      id = R.id.btn_comment;
      LinearLayout btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_goods;
      LinearLayout btnGoods = ViewBindings.findChildViewById(rootView, id);
      if (btnGoods == null) {
        break missingId;
      }

      id = R.id.btn_like;
      LinearLayout btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.comment_num;
      TextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.goods_sale_num;
      TextView goodsSaleNum = ViewBindings.findChildViewById(rootView, id);
      if (goodsSaleNum == null) {
        break missingId;
      }

      id = R.id.goods_thumb;
      SquareRoundedImageView goodsThumb = ViewBindings.findChildViewById(rootView, id);
      if (goodsThumb == null) {
        break missingId;
      }

      id = R.id.goods_title;
      TextView goodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodsTitle == null) {
        break missingId;
      }

      id = R.id.goods_yong;
      TextView goodsYong = ViewBindings.findChildViewById(rootView, id);
      if (goodsYong == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ActiveLikeImage likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      // Retrieved as a base View, so no narrower cast applies to line.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sex;
      ImageView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many neighbours share the
      // TextView type, so a swap would still compile but bind the wrong views.
      return new ItemActiveVhGoodsBinding((LinearLayout) rootView, address, addressGroup, avatar,
          btnAvatar, btnComment, btnFollow, btnGoods, btnLike, btnMore, city, commentNum, goodsPrice,
          goodsSaleNum, goodsThumb, goodsTitle, goodsYong, likeIcon, likeNum, line, name, sex,
          status, text);
    }
    // Reached only via a break; the numeric id is turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
