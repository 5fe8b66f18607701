// Stand-in for TUICallKit's CallAdapter (tuicallkit-kt, not served by any registry): lets the app
// wrap or change the call page's main view before it is shown (CallMainActivity).
package com.tencent.qcloud.tuikit.tuicallkit.view;

import android.view.ViewGroup;

public abstract class CallAdapter {
    public abstract ViewGroup onCreateMainView(ViewGroup mainView);
}
