/*
 * Static helpers that start Glide requests into an ImageView after a shared guard. They differ
 * only in the transformation applied: none, a circle crop, or a centre crop with rounded corners.
 */
package com.torlera.common.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torlera.common.utils.DpUtil;

/**
 * Loads images (an URL, a File ...) into image views with Glide; nothing is loaded for a
 * destroyed activity.
 */
public class ImgLoader {

    public static void display(Context context, Object model, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(model).into(imageView);
        }
    }

    /**
     * As a circle.
     */
    public static void displayAvatar(Context context, String url, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
        }
    }

    /**
     * Cropped to fill, with 5 dp round corners.
     */
    public static void displayRadius(Context context, String url, ImageView imageView) {
        if (canLoad(context, imageView)) {
            // The order matters: the centre crop fills the view first, and the corners are then
            // rounded on the cropped result.
            Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(DpUtil.dp2px(5))).into(imageView);
        }
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        // Skips null arguments and destroyed activities; any other context, such as an application
        // context, passes.
        return context != null && imageView != null
                && !(context instanceof Activity && ((Activity) context).isDestroyed());
    }
}
