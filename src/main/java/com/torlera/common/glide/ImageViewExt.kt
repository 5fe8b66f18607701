/*
 * Wraps Glide in ImageView extension functions that build a chain of transformations from a set of
 * flags and load a model into the view. Each nullable-receiver wrapper passes fixed circle,
 * center-crop, corner, border or blur choices to load, so load is the one place where a view
 * request is built. load stores the last model that loaded successfully in the view's
 * R.id.keyImageView tag and returns early when the same String is requested again. Its listener
 * writes that tag only after success. The free loadImage function at the end uses no view and
 * hands the decoded Drawable to callbacks.
 */
package com.torlera.common.glide

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.torlera.common.R
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Same as load with only isCircle set. isCenterCrop stays false, so whether CenterCrop runs before
 * CircleCrop depends on the view's current scaleType.
 */
fun ImageView.loadCircle(url: Any?) {
    load(url, isCircle = true)
}

/**
 * Builds one Glide request from the flags. isCircle takes precedence over roundRadius, and a
 * positive borderWidth switches to a bordered transform. Blur, when present, is always last in the
 * chain, so it works on the already cropped shape. cornerType reaches only
 * RoundedCornersTransformation: isCircle false, roundRadius nonzero and borderWidth not positive.
 */
fun ImageView.load(
    url: Any?,
    @DrawableRes placeholder: Int = 0,
    @DrawableRes error: Int = 0,
    isCircle: Boolean = false,
    isCenterCrop: Boolean = false,
    roundRadius: Int = 0,
    cornerType: RoundedCornersTransformation.CornerType? = null,
    borderWidth: Int = 0,
    @ColorInt borderColor: Int = Color.BLACK,
    blurRadius: Int = 0,
    isCrossFade: Boolean = false,
    isForceOriginalSize: Boolean = false,
    onlyLoadImage: Boolean = false,
    onImageLoad: ((Drawable) -> Unit)? = null,
    onImageFail: (() -> Unit)? = null
) {
    val context = context ?: return

    // Glide.with throws for a destroyed Activity, so the call is dropped instead.
    if (context is Activity && context.isDestroyed) {
        return
    }
    // The tag holds the model of the last successful load. It is set in onResourceReady and
    // cleared when another load starts, so a failed load is retried on the next call.
    val origin = this.getTag(R.id.keyImageView)

    //已加载过相同地址则跳过
    if (origin is String && origin == url) {
        // Only String models are compared. A Uri, File or resource id never matches, so those
        // reload every time. No other argument is compared: after "a.png" loads, calling again
        // with "a.png" and a different roundRadius returns here and changes nothing.
        return
    }
    // Example: the tag holds "a.png" and a load of "b.png" fails, leaving the error drawable
    // shown. Because the tag was cleared here, a following "a.png" call loads again instead of
    // returning early.
    this.setTag(R.id.keyImageView, null)
    // When error is 0, the placeholder resource is also used as the error drawable.
    val options = RequestOptions()
        .placeholder(placeholder)
        .error(if (error != 0) error else placeholder)


    // This changes the view's scaleType for good. The branches below test scaleType, not
    // isCenterCrop, so a view already in CENTER_CROP gets CenterCrop even when isCenterCrop is
    // false.
    if (isCenterCrop && this.scaleType != ImageView.ScaleType.CENTER_CROP) {
        this.scaleType = ImageView.ScaleType.CENTER_CROP
    }
    if (isCircle) {
        // Zero or a negative borderWidth falls through to plain CircleCrop.
        if (borderWidth > 0) {
            if (this.scaleType == ImageView.ScaleType.CENTER_CROP) {
                if (blurRadius > 0) {
                    // Order matters. CenterCrop first fills the target size, the circle is cut
                    // from that result, and BlurTransformation (radius, sampling 3) blurs the
                    // circular bitmap.
                    options.transforms(
                        CenterCrop(),
                        CropCircleWithBorderTransformation(borderWidth, borderColor),
                        BlurTransformation(blurRadius, 3)
                    )
                } else {
                    options.transforms(
                        CenterCrop(),
                        CropCircleWithBorderTransformation(borderWidth, borderColor)
                    )
                }
            } else {
                if (blurRadius > 0) {
                    options.transform(
                        CropCircleWithBorderTransformation(borderWidth, borderColor),
                        BlurTransformation(blurRadius, 3)
                    )
                } else {
                    options.transform(CropCircleWithBorderTransformation(borderWidth, borderColor))
                }
            }
        } else {
            if (this.scaleType == ImageView.ScaleType.CENTER_CROP) {
                if (blurRadius > 0) {
                    options.transforms(
                        CenterCrop(),
                        CircleCrop(),
                        BlurTransformation(blurRadius, 3)
                    )
                } else {
                    options.transforms(CenterCrop(), CircleCrop())
                }
            } else {
                if (blurRadius > 0) {
                    options.transform(CircleCrop(), BlurTransformation(blurRadius, 3))
                } else {
                    options.transform(CircleCrop())
                }
            }
        }


    } else {
        // Any nonzero value, negative included, takes the rounded path.
        if (roundRadius != 0) {
            if (borderWidth > 0) {
                //带边框
                if (this.scaleType == ImageView.ScaleType.CENTER_CROP) {
                    if (blurRadius > 0) {
                        options.transforms(
                            CenterCrop(),
                            GlideRoundTransform(roundRadius, borderColor, borderWidth),
                            BlurTransformation(blurRadius, 3)
                        )
                    } else {
                        // GlideRoundTransform takes no cornerType, so cornerType has no effect on
                        // bordered rounding.
                        options.transforms(
                            CenterCrop(),
                            GlideRoundTransform(roundRadius, borderColor, borderWidth)
                        )
                    }
                } else {
                    if (blurRadius > 0) {
                        options.transform(
                            GlideRoundTransform(roundRadius, borderColor, borderWidth),
                            BlurTransformation(blurRadius, 3)
                        )
                    } else {
                        options.transform(GlideRoundTransform(roundRadius, borderColor, borderWidth))
                    }
                }

            } else {
                if (this.scaleType == ImageView.ScaleType.CENTER_CROP) {
                    if (blurRadius > 0) {
                        // RoundedCornersTransformation gets a margin of 0, and cornerType decides
                        // which corners are rounded.
                        options.transforms(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                roundRadius,
                                0, cornerType
                            ),
                            BlurTransformation(blurRadius, 3)
                        )
                    } else {
                        options.transforms(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                roundRadius,
                                0, cornerType
                            )
                        )
                    }
                } else {
                    if (blurRadius > 0) {
                        options.transform(
                            RoundedCornersTransformation(roundRadius, 0, cornerType),
                            BlurTransformation(blurRadius, 3)
                        )
                    } else {
                        options.transform(RoundedCornersTransformation(roundRadius, 0, cornerType))
                    }
                }
            }
        } else {
            if (blurRadius > 0) {
                if (this.scaleType == ImageView.ScaleType.CENTER_CROP) {
                    options.transforms(CenterCrop(), BlurTransformation(blurRadius, 3))
                } else {
                    options.transforms(BlurTransformation(blurRadius, 3))
                }
            } else {
                // With no circle, radius or blur and a view not in CENTER_CROP, no transformation
                // is set and the view's own scaleType lays the image out.
                if (this.scaleType == ImageView.ScaleType.CENTER_CROP) {
                    options.transforms(CenterCrop())
                }
            }
        }

    }


    // options is applied after the builder's override below, so SIZE_ORIGINAL replaces the
    // measured view size.
    if (isForceOriginalSize) {
        options.override(Target.SIZE_ORIGINAL)
    }

    // measuredWidth and measuredHeight are read at call time, so they reflect the last layout
    // pass. AUTOMATIC lets Glide choose what to write to the disk cache based on the data source.
    val requestBuilder = Glide.with(context)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .override(measuredWidth, measuredHeight)
        .apply(options)

    if (isCrossFade) {
        // The new drawable fades in over 700 ms.
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade(700))
    }

    requestBuilder.listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            onImageFail?.invoke()
            // Returning false lets Glide still put the error drawable on the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // The tag is written only for view loads. With onlyLoadImage nothing is shown in the
            // view, so a later identical call must not be skipped. The url argument is stored
            // rather than model, so it matches the == check at the top exactly.
            if (!onlyLoadImage) setTag(R.id.keyImageView, url)
            onImageLoad?.invoke(resource)
            // Returning false lets Glide still deliver the drawable to the target, cross-fade
            // included.
            return false
        }
    })
    // With onlyLoadImage the request goes to a target with no view, so only the callbacks see it.
    if (!onlyLoadImage) {
        requestBuilder.into(this)
    } else {
        // The empty target drops the drawable, so it reaches the caller only through onImageLoad
        // in the listener.
        requestBuilder.into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {}
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}

/**
 * A null receiver makes every wrapper a no-op. With roundRadius 0, CornerType.ALL never reaches a
 * transformation.
 */
fun ImageView?.loadImage(url: Any?) {
    this?.load(url, cornerType = RoundedCornersTransformation.CornerType.ALL)
}

/**
 * placeholder is passed by position as load's second parameter.
 */
fun ImageView?.loadBlurImage(url: Any?, @DrawableRes placeholder: Int = 0, blurRadius: Int = 0) {
    this?.load(
        url,
        placeholder,
        cornerType = RoundedCornersTransformation.CornerType.ALL,
        blurRadius = blurRadius
    )
}


fun ImageView?.loadImage(url: Any?, @DrawableRes placeholder: Int = 0) {
    this?.load(url, placeholder, cornerType = RoundedCornersTransformation.CornerType.ALL)
}

fun ImageView?.loadImage(url: Any?, @DrawableRes placeholder: Int = 0, roundRadius: Int = 0) {
    this?.load(
        url,
        placeholder,
        roundRadius = roundRadius,
        cornerType = RoundedCornersTransformation.CornerType.ALL
    )
}

fun ImageView?.loadImage(
    url: Any?,
    @DrawableRes placeholder: Int = 0,
    roundRadius: Int = 0,
    cornerType: RoundedCornersTransformation.CornerType? = null
) {
    this?.load(url, placeholder, roundRadius = roundRadius, cornerType = cornerType)
}

fun ImageView?.loadImage(
    url: Any?, @DrawableRes placeholder: Int = 0, roundRadius: Int = 0,
    borderWidth: Int = 0,
    @ColorInt borderColor: Int = Color.BLACK
) {
    this?.load(
        url,
        placeholder,
        roundRadius = roundRadius,
        cornerType = RoundedCornersTransformation.CornerType.ALL,
        borderWidth = borderWidth,
        borderColor = borderColor
    )
}


/**
 * isCenterCrop forces CENTER_CROP on the view, so the chain is CenterCrop, then
 * CropCircleWithBorderTransformation when borderWidth > 0, or CircleCrop otherwise.
 */
fun ImageView?.loadCircleBorderImage(
    url: Any?, @DrawableRes placeholder: Int = 0,
    borderWidth: Int = 0,
    @ColorInt borderColor: Int = Color.BLACK
) {
    this?.load(
        url,
        placeholder,
        isCircle = true,
        isCenterCrop = true,
        cornerType = RoundedCornersTransformation.CornerType.ALL,
        borderWidth = borderWidth,
        borderColor = borderColor
    )
}

/**
 * With borderWidth > 0 the chain is CenterCrop plus GlideRoundTransform. With 0 it is CenterCrop
 * plus RoundedCornersTransformation on all corners, provided roundRadius is nonzero.
 */
fun ImageView?.loadCornerBorderImage(
    url: Any?,
    @DrawableRes placeholder: Int = 0,
    roundRadius: Int = 0,
    borderWidth: Int = 0,
    @ColorInt borderColor: Int = Color.BLACK
) {
    this?.load(
        url,
        placeholder,
        roundRadius = roundRadius,
        isCenterCrop = true,
        cornerType = RoundedCornersTransformation.CornerType.ALL,
        borderWidth = borderWidth,
        borderColor = borderColor
    )
}

fun ImageView?.loadCircleImage(url: Any?, @DrawableRes placeholder: Int = 0) {
    this?.load(
        url,
        placeholder,
        isCircle = true,
        isCenterCrop = true,
        cornerType = RoundedCornersTransformation.CornerType.ALL
    )
}

fun ImageView?.loadCircleImage(url: Any?) {
    this?.load(
        url,
        isCircle = true,
        isCenterCrop = true,
        cornerType = RoundedCornersTransformation.CornerType.ALL
    )
}


fun ImageView?.loadCircleBorderImage(
    url: Any?, borderWidth: Int = 0, @ColorInt borderColor: Int = Color.BLACK
) {
    this?.load(
        url,
        isCircle = true,
        isCenterCrop = true,
        cornerType = RoundedCornersTransformation.CornerType.ALL,
        borderWidth = borderWidth,
        borderColor = borderColor
    )
}

fun ImageView?.loadBlurImage(url: Any?, blurRadius: Int = 0) {
    this?.load(url, cornerType = RoundedCornersTransformation.CornerType.ALL, blurRadius = blurRadius)
}

/**
 * Unlike loadCircleImage, this leaves scaleType alone, so the chain is CircleCrop then blur unless
 * the view is already CENTER_CROP.
 */
fun ImageView?.loadCircleBlurImage(url: Any?, blurRadius: Int = 0) {
    this?.load(
        url,
        isCircle = true,
        cornerType = RoundedCornersTransformation.CornerType.ALL,
        blurRadius = blurRadius
    )
}

/**
 * Forwards every argument by position, so this order must stay in step with load's parameter list.
 */
fun ImageView?.loadImage(
    url: Any?, @DrawableRes placeholder: Int = 0,
    @DrawableRes error: Int = 0,
    isCircle: Boolean = false,
    isCenterCrop: Boolean = false,
    roundRadius: Int = 0,
    cornerType: RoundedCornersTransformation.CornerType? = null,
    borderWidth: Int = 0,
    @ColorInt borderColor: Int = Color.BLACK,
    blurRadius: Int = 0,
    isCrossFade: Boolean = false,
    isForceOriginalSize: Boolean = false,
    onlyLoadImage: Boolean = false,
    onImageLoad: ((Drawable) -> Unit)? = null,
    onImageFail: (() -> Unit)? = null
) {
    this?.load(
        url,
        placeholder,
        error,
        isCircle,
        isCenterCrop,
        roundRadius,
        cornerType,
        borderWidth,
        borderColor,
        blurRadius,
        isCrossFade,
        isForceOriginalSize,
        onlyLoadImage,
        onImageLoad,
        onImageFail
    )
}

/**
 * Loads with no view, transformation, size override or tag check. The no-argument CustomTarget
 * asks for the original size, and DiskCacheStrategy.ALL caches both the source data and the
 * decoded resource.
 */
fun loadImage(
    context: Context,
    url: Any,
    onImageLoad: ((Drawable) -> Unit)? = null,
    onImageFail: (() -> Unit)? = null
) {

    Glide.with(context)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(object : CustomTarget<Drawable>() {

            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                onImageLoad?.invoke(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // Runs after the base class handling, with no error drawable or exception passed
                // on.
                onImageFail?.invoke()
            }

            // Left empty because the target keeps no reference to the drawable.
            override fun onLoadCleared(placeholder: Drawable?) {}
    })
}
