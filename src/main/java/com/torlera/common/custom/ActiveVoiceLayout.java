/*
 * A LinearLayout with just the two standard constructors, so it can be built in code or inflated
 * from XML.
 */
package com.torlera.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The voice clip of a post.
 */
public class ActiveVoiceLayout extends LinearLayout {

    public ActiveVoiceLayout(Context context) {
        super(context);
    }

    public ActiveVoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
