package com.torlera.im.tpns;

import com.torlera.common.utils.L;

/**
 * Offline push registration (Tencent's push service). No push service is part of this build, so
 * there is nothing to register with: messages reach the app through IM while it runs.
 */
public class TpnsUtil {

    public static void prepare() {
        L.e("TpnsUtil", "no push service in this build: push registration skipped");
    }
}
