/*
 * View binding for the activity_active layout, whose FrameLayout root holds buttons, a text editor
 * and location, topic, goods, image list, video and voice views. inflate creates the tree without
 * attaching, optionally adds it to a parent, and hands the root to bind. bind looks up each
 * required child in a fixed order inside a labelled block; the first null lookup breaks out with
 * id set to that child, and the method throws NullPointerException naming it. The binding is built
 * only when every lookup succeeds, so a returned instance never holds a null view.
 */
package com.torlera.main.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.custom.ActiveVoiceLayout;
import com.torlera.common.custom.SquareRoundedImageView;
import com.torlera.main.R;

/**
 * Holds one final reference per bound view, fixed at bind time; callers read the fields directly,
 * with no getters and no way to rebind.
 */
public final class ActivityActiveBinding implements ViewBinding {
  /**
   * The same object as the public root field below; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final FrameLayout btnLocation;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final FrameLayout btnTopic;

  @NonNull
  public final ImageView btnVideo;

  @NonNull
  public final ImageView btnVoice;

  @NonNull
  public final ImageView btnVoiceDelete;

  @NonNull
  public final EditText edit;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final LinearLayout goodsGroup;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView goodsSaleNum;

  @NonNull
  public final SquareRoundedImageView goodsThumb;

  @NonNull
  public final TextView goodsTitle;

  @NonNull
  public final RoundedImageView imgVideo;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final LinearLayout optionGroup;

  @NonNull
  public final RecyclerView recyclerViewImage;

  /**
   * Not looked up: bind fills it by casting the layout root, so it is the same view as getRoot().
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView topicName;

  @NonNull
  public final TextView topicText;

  @NonNull
  public final FrameLayout videoGroup;

  @NonNull
  public final LinearLayout voiceGroup;

  @NonNull
  public final ActiveVoiceLayout voiceLayout;

  /**
   * Parameters follow alphabetical field order and bind passes them positionally; adding or
   * reordering a view means changing this signature and the call in bind together, since many
   * parameters share the type TextView or ImageView and a swap would still compile.
   */
  private ActivityActiveBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBack,
      @NonNull ImageView btnImage, @NonNull FrameLayout btnLocation, @NonNull TextView btnPublish,
      @NonNull FrameLayout btnTopic, @NonNull ImageView btnVideo, @NonNull ImageView btnVoice,
      @NonNull ImageView btnVoiceDelete, @NonNull EditText edit, @NonNull FrameLayout flTop,
      @NonNull LinearLayout goodsGroup, @NonNull TextView goodsPrice,
      @NonNull TextView goodsSaleNum, @NonNull SquareRoundedImageView goodsThumb,
      @NonNull TextView goodsTitle, @NonNull RoundedImageView imgVideo,
      @NonNull TextView locationText, @NonNull LinearLayout optionGroup,
      @NonNull RecyclerView recyclerViewImage, @NonNull FrameLayout root,
      @NonNull TextView textCount, @NonNull TextView titleView, @NonNull TextView topicName,
      @NonNull TextView topicText, @NonNull FrameLayout videoGroup,
      @NonNull LinearLayout voiceGroup, @NonNull ActiveVoiceLayout voiceLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnImage = btnImage;
    this.btnLocation = btnLocation;
    this.btnPublish = btnPublish;
    this.btnTopic = btnTopic;
    this.btnVideo = btnVideo;
    this.btnVoice = btnVoice;
    this.btnVoiceDelete = btnVoiceDelete;
    this.edit = edit;
    this.flTop = flTop;
    this.goodsGroup = goodsGroup;
    this.goodsPrice = goodsPrice;
    this.goodsSaleNum = goodsSaleNum;
    this.goodsThumb = goodsThumb;
    this.goodsTitle = goodsTitle;
    this.imgVideo = imgVideo;
    this.locationText = locationText;
    this.optionGroup = optionGroup;
    this.recyclerViewImage = recyclerViewImage;
    this.root = root;
    this.textCount = textCount;
    this.titleView = titleView;
    this.topicName = topicName;
    this.topicText = topicText;
    this.videoGroup = videoGroup;
    this.voiceGroup = voiceGroup;
    this.voiceLayout = voiceLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // own layout_ attributes are ignored until it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attaching is requested, the explicit addView below does
    // it.
    View root = inflater.inflate(R.layout.activity_active, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but must be non-null whenever attachToParent is true,
      // or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this block to the throw after it; control cannot fall off
    // the block's end because its last statement returns.
    missingId: {
      // id is reassigned before each lookup so that after a break it names the missing view; the
      // lookups run in alphabetical order, so with two views absent the error reports the earlier
      // one, e.g. btn_back before edit.
      id = R.id.btn_back;
      // findChildViewById searches the descendants of rootView, and the result is cast to the
      // declared type, so a view with this id but another class throws ClassCastException here
      // rather than NullPointerException.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_image;
      ImageView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_location;
      FrameLayout btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      TextView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.btn_topic;
      FrameLayout btnTopic = ViewBindings.findChildViewById(rootView, id);
      if (btnTopic == null) {
        break missingId;
      }

      id = R.id.btn_video;
      ImageView btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      ImageView btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.btn_voice_delete;
      ImageView btnVoiceDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceDelete == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.goods_group;
      LinearLayout goodsGroup = ViewBindings.findChildViewById(rootView, id);
      if (goodsGroup == null) {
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

      id = R.id.img_video;
      RoundedImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.option_group;
      LinearLayout optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView_image;
      RecyclerView recyclerViewImage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImage == null) {
        break missingId;
      }

      // The root field is filled from rootView itself rather than by a lookup, because
      // findChildViewById only searches below rootView; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.text_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topic_name;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      id = R.id.topic_text;
      TextView topicText = ViewBindings.findChildViewById(rootView, id);
      if (topicText == null) {
        break missingId;
      }

      id = R.id.video_group;
      FrameLayout videoGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoGroup == null) {
        break missingId;
      }

      id = R.id.voice_group;
      LinearLayout voiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (voiceGroup == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      ActiveVoiceLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      // Reached only after all lookups returned non-null views; rootView is cast again for the
      // private field and also passed as root, so both fields hold the same object.
      return new ActivityActiveBinding((FrameLayout) rootView, btnBack, btnImage, btnLocation,
          btnPublish, btnTopic, btnVideo, btnVoice, btnVoiceDelete, edit, flTop, goodsGroup,
          goodsPrice, goodsSaleNum, goodsThumb, goodsTitle, imgVideo, locationText, optionGroup,
          recyclerViewImage, root, textCount, titleView, topicName, topicText, videoGroup,
          voiceGroup, voiceLayout);
    }
    // getResourceName returns the full package:type/entry form, so a missing edit view yields a
    // message ending in id/edit.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never need to null-check the
    // binding or its views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
