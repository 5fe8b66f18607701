// Stand-in for libpag's PAGLayer (com.tencent.tav:libpag, not served by any registry). The stand-in
// decodes no PAG data, so a layer has no content and lasts 0 microseconds.
package org.libpag;

public class PAGLayer {
    /** In microseconds. */
    public long duration() {
        return 0;
    }
}
