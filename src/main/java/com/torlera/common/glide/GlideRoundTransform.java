/*
 * A Glide BitmapTransformation that redraws the source through a clamped BitmapShader into a
 * pooled bitmap of the same size. It clips the image to a rounded rectangle and can stroke a
 * border over it. equals, hashCode and updateDiskCacheKey all depend on the radius, border colour
 * and border width, so Glide's memory and disk caches treat transforms with the same three values
 * as one.
 */
package com.torlera.common.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: rounded corners of the given radius (px) with a border of the given
 * colour and width (px) drawn inside the edge.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.torlera.common.glide.GlideRoundTransform";
    private final int mRadius;
    private final int mBorderColor;
    private final int mBorderWidth;

    public GlideRoundTransform(int radius, int borderColor, int borderWidth) {
        mRadius = radius;
        mBorderColor = borderColor;
        mBorderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source's size; outWidth and outHeight are ignored.
        int w = toTransform.getWidth(), h = toTransform.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, w, h);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        if (mBorderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(mBorderColor);
            border.setStrokeWidth(mBorderWidth);
            // A stroke is centred on its path, so the rectangle is inset by half the width to keep
            // the whole border inside. For example, a 4 px border is inset by 2 px and covers
            // pixels 0 to 4 from each edge.
            float half = mBorderWidth / 2f;
            rect.inset(half, half);
            canvas.drawRoundRect(rect, mRadius, mRadius, border);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius
                && ((GlideRoundTransform) o).mBorderColor == mBorderColor
                && ((GlideRoundTransform) o).mBorderWidth == mBorderWidth;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + 31 * (mRadius + 31 * (mBorderColor + 31 * mBorderWidth));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Twelve bytes hold the three ints, four bytes each, in big-endian order, which is the
        // ByteBuffer default.
        messageDigest.update(ByteBuffer.allocate(12).putInt(mRadius).putInt(mBorderColor).putInt(mBorderWidth).array());
    }
}
