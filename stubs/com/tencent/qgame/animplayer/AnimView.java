// Stand-in for VAP's AnimView (io.github.tencent:vap, not served by any registry): the view a VAP
// animation would play in. With no player it stays empty: startPlay takes the file and shows nothing.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AnimView extends FrameLayout {
    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startPlay(java.io.File file) {
    }
}
