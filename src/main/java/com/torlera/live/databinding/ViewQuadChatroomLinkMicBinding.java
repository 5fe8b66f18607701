/*
 * Binds the view_quad_chatroom_link_mic layout, a FrameLayout root containing a background image,
 * four camera preview FrameLayouts, four cover ImageViews, four video-off RoundedImageViews,
 * link-mic and preview groups, a player group and two RecyclerViews. inflate builds the tree and
 * calls bind, which looks up eighteen children by ID one after another and throws on the first
 * absent one. The slot fields come in sets of four with suffixes 0 to 3, except the first preview,
 * which is cameraPreview00. voiceLinkMicContainer is not a separate child but the root FrameLayout
 * itself.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.live.R;

public final class ViewQuadChatroomLinkMicBinding implements ViewBinding {
    /**
     * Found by R.id.bg_image. findChildViewById searches only inside this binding's rootView, so a
     * view with the same ID elsewhere is not picked up.
     */
    public final ImageView bgImage;
    /**
     * This is the first of four camera preview containers. Its field and ID carry the suffix 00
     * while the other three use 1, 2 and 3, so code that builds names from a slot number cannot
     * assume a plain 0 here.
     */
    public final FrameLayout cameraPreview00;
    public final FrameLayout cameraPreview1;
    public final FrameLayout cameraPreview2;
    public final FrameLayout cameraPreview3;
    /**
     * cover0 to cover3 share their numeric suffix with the camera previews and the video-off
     * avatars, and that suffix is the only link this class sets between them.
     */
    public final ImageView cover0;
    public final ImageView cover1;
    public final ImageView cover2;
    public final ImageView cover3;
    /**
     * groupLinkmic is cast as a LinearLayout and groupPreview as a RelativeLayout. The layout must
     * declare those types at these IDs, or the casts in bind throw ClassCastException.
     */
    public final LinearLayout groupLinkmic;
    public final RelativeLayout groupPreview;
    public final FrameLayout playerGroup;
    /**
     * This view is looked up by the ID recyclerView exactly as written, in camel case, unlike the
     * snake-case IDs around it. It is a different view from voiceMicList.
     */
    public final RecyclerView recyclerView;
    private final FrameLayout rootView;
    /**
     * The four videoOffAvatar fields are RoundedImageView from the rounded image view library, so
     * the layout must use that class at these IDs for the casts in bind to succeed.
     */
    public final RoundedImageView videoOffAvatar0;
    public final RoundedImageView videoOffAvatar1;
    public final RoundedImageView videoOffAvatar2;
    public final RoundedImageView videoOffAvatar3;
    /**
     * This field is not looked up by ID. bind assigns the root FrameLayout here, so this field and
     * getRoot return the same view.
     */
    public final FrameLayout voiceLinkMicContainer;
    public final RecyclerView voiceMicList;

    /**
     * The constructor is private and is filled only from bind. Its arguments follow bind's lookup
     * order, with the root first and voiceLinkMicContainer second to last.
     */
    private ViewQuadChatroomLinkMicBinding(FrameLayout rootView, ImageView bgImage, FrameLayout cameraPreview00, FrameLayout cameraPreview1, FrameLayout cameraPreview2, FrameLayout cameraPreview3, ImageView cover0, ImageView cover1, ImageView cover2, ImageView cover3, LinearLayout groupLinkmic, RelativeLayout groupPreview, FrameLayout playerGroup, RecyclerView recyclerView, RoundedImageView videoOffAvatar0, RoundedImageView videoOffAvatar1, RoundedImageView videoOffAvatar2, RoundedImageView videoOffAvatar3, FrameLayout voiceLinkMicContainer, RecyclerView voiceMicList) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.cameraPreview00 = cameraPreview00;
        this.cameraPreview1 = cameraPreview1;
        this.cameraPreview2 = cameraPreview2;
        this.cameraPreview3 = cameraPreview3;
        this.cover0 = cover0;
        this.cover1 = cover1;
        this.cover2 = cover2;
        this.cover3 = cover3;
        this.groupLinkmic = groupLinkmic;
        this.groupPreview = groupPreview;
        this.playerGroup = playerGroup;
        this.recyclerView = recyclerView;
        this.videoOffAvatar0 = videoOffAvatar0;
        this.videoOffAvatar1 = videoOffAvatar1;
        this.videoOffAvatar2 = videoOffAvatar2;
        this.videoOffAvatar3 = videoOffAvatar3;
        this.voiceLinkMicContainer = voiceLinkMicContainer;
        this.voiceMicList = voiceMicList;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ViewQuadChatroomLinkMicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewQuadChatroomLinkMicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The returned binding's root is the inflated FrameLayout even when it is attached,
        // because attaching is done by addView after inflation instead of by the inflater.
        View root = inflater.inflate(R.layout.view_quad_chatroom_link_mic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewQuadChatroomLinkMicBinding bind(View rootView) {
        // id starts at the first ID and is overwritten before every later lookup. When the nested
        // checks fall through, it therefore identifies the first child not found.
        int id = R.id.bg_image;
        ImageView bgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (bgImage != null) {
            // Each level of nesting adds one required view. A missing camera_preview_00, for
            // example, skips the sixteen lookups after it.
            id = R.id.camera_preview_00;
            FrameLayout cameraPreview00 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (cameraPreview00 != null) {
                id = R.id.camera_preview_1;
                FrameLayout cameraPreview1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (cameraPreview1 != null) {
                    id = R.id.camera_preview_2;
                    FrameLayout cameraPreview2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (cameraPreview2 != null) {
                        id = R.id.camera_preview_3;
                        FrameLayout cameraPreview3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (cameraPreview3 != null) {
                            id = R.id.cover_0;
                            ImageView cover0 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (cover0 != null) {
                                id = R.id.cover_1;
                                ImageView cover1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (cover1 != null) {
                                    id = R.id.cover_2;
                                    ImageView cover2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (cover2 != null) {
                                        id = R.id.cover_3;
                                        ImageView cover3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (cover3 != null) {
                                            id = R.id.group_linkmic;
                                            LinearLayout groupLinkmic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (groupLinkmic != null) {
                                                id = R.id.group_preview;
                                                RelativeLayout groupPreview = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (groupPreview != null) {
                                                    id = R.id.player_group;
                                                    FrameLayout playerGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (playerGroup != null) {
                                                        id = R.id.recyclerView;
                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                        if (recyclerView != null) {
                                                            // Worked case: if only video_off_avatar_2 is absent,
                                                            // fifteen lookups succeed and the sixteenth returns
                                                            // null. The message then names video_off_avatar_2,
                                                            // and voice_mic_list is never searched.
                                                            id = R.id.video_off_avatar_0;
                                                            RoundedImageView videoOffAvatar0 = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (videoOffAvatar0 != null) {
                                                                id = R.id.video_off_avatar_1;
                                                                RoundedImageView videoOffAvatar1 = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (videoOffAvatar1 != null) {
                                                                    id = R.id.video_off_avatar_2;
                                                                    RoundedImageView videoOffAvatar2 = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (videoOffAvatar2 != null) {
                                                                        id = R.id.video_off_avatar_3;
                                                                        RoundedImageView videoOffAvatar3 = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (videoOffAvatar3 != null) {
                                                                            // The root is cast only here, after sixteen children
                                                                            // have been found. A root that is not a FrameLayout
                                                                            // throws ClassCastException at this point instead of
                                                                            // the missing-view exception. The same reference
                                                                            // becomes both the binding root and
                                                                            // voiceLinkMicContainer.
                                                                            FrameLayout frameLayout = (FrameLayout) rootView;
                                                                            FrameLayout voiceLinkMicContainer = frameLayout;
                                                                            // voice_mic_list is the eighteenth and last required
                                                                            // child. If it is absent, id holds its ID when
                                                                            // control reaches the throw.
                                                                            id = R.id.voice_mic_list;
                                                                            RecyclerView voiceMicList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (voiceMicList != null) {
                                                                                // This line is reached only when all eighteen
                                                                                // lookups have returned non-null views.
                                                                                return new ViewQuadChatroomLinkMicBinding(frameLayout, bgImage, cameraPreview00, cameraPreview1, cameraPreview2, cameraPreview3, cover0, cover1, cover2, cover3, groupLinkmic, groupPreview, playerGroup, recyclerView, videoOffAvatar0, videoOffAvatar1, videoOffAvatar2, videoOffAvatar3, voiceLinkMicContainer, voiceMicList);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is the shared failure path for all eighteen lookups. getResourceName converts the
        // value held in id into its resource name, which ends in id/voice_mic_list when only that
        // list is missing, and the exception message carries it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
