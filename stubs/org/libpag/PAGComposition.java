// Stand-in for libpag's PAGComposition (com.tencent.tav:libpag, not served by any registry): a sized
// container of layers; it lasts as long as its longest layer.
package org.libpag;

import java.util.ArrayList;
import java.util.List;

public class PAGComposition extends PAGLayer {
    private final int width;
    private final int height;
    final List<PAGLayer> layers = new ArrayList<>();

    PAGComposition(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static PAGComposition Make(int width, int height) {
        return new PAGComposition(width, height);
    }

    public boolean addLayer(PAGLayer layer) {
        if (layer == null || layer == this) return false;
        return layers.add(layer);
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    @Override
    public long duration() {
        long longest = 0;
        for (PAGLayer layer : layers) longest = Math.max(longest, layer.duration());
        return longest;
    }
}
