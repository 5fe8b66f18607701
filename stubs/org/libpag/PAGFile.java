// Stand-in for libpag's PAGFile (com.tencent.tav:libpag, not served by any registry). Loading checks
// that the file can be read; its PAG content is not decoded (no renderer), so a loaded file is an
// empty composition: size 0x0, no layers (getLayerAt gives null), duration 0.
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.InputStream;

public class PAGFile extends PAGComposition {
    private PAGFile() {
        super(0, 0);
    }

    /** null when the asset can't be opened. */
    public static PAGFile Load(AssetManager manager, String path) {
        if (manager == null || path == null) return null;
        try (InputStream ignored = manager.open(path)) {
            return new PAGFile();
        } catch (Exception e) {
            return null;
        }
    }

    /** null when the file can't be read. */
    public static PAGFile Load(String path) {
        return path != null && new File(path).canRead() ? new PAGFile() : null;
    }

    public PAGLayer getLayerAt(int index) {
        return index >= 0 && index < layers.size() ? layers.get(index) : null;
    }
}
