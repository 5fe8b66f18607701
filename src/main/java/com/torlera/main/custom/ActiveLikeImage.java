/*
 * An image view whose selected state shows whether the post is liked, so drawables keyed on the
 * selected state can switch the icon.
 */
package com.torlera.main.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The like icon of a post: selected while the user likes it.
 */
public class ActiveLikeImage extends AppCompatImageView {

    public ActiveLikeImage(Context context) {
        super(context);
    }

    public ActiveLikeImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActiveLikeImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ActiveHomeAdapter calls this on every bind, so a recycled row always takes the current
     * post's state.
     */
    public void setLike(boolean like) {
        setSelected(like);
    }
}
