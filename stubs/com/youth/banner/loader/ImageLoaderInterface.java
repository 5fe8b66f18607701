// Stand-in for Banner 1.x's ImageLoaderInterface (com.youth.banner, not served by any registry).
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Makes a banner page's view and loads one item (a path, URL or bean) into it. */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
