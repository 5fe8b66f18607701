// Stand-in for LiteAV's TXCloudVideoView (LiteAVSDK_TRTC, not served by any registry): the view a
// TRTC stream would be drawn into. The TRTC stand-in carries no media, so it stays an empty frame.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
