// Stand-in for the FaceUnity demo module's beauty data factory (com.faceunity.nama, not in this
// repository): the default beauty parameters, kept in sync with the saved ones, bound to the render
// kit when the renderer is authorised (never, here: see FURenderer).
package com.faceunity.nama.data;

import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.data.disksource.facebeauty.FUDiskFaceBeautyUtils;

import java.util.Arrays;
import java.util.List;

public class FaceBeautyDataFactory {
    private static final List<String> FILTERS = Arrays.asList("origin", "ziran", "fennen", "lengsediao", "nuansediao");

    private final FaceBeauty defaultFaceBeauty = new FaceBeauty();

    public FaceBeauty getDefaultFaceBeauty() {
        return defaultFaceBeauty;
    }

    public List<String> getBeautyFilters() {
        return FILTERS;
    }

    /** Loaded when the render kit holds these parameters on an authorised renderer. */
    public boolean isBeautyItemLoaded() {
        return FURenderer.RenderInitStatus && FURenderKit.getInstance().getFaceBeauty() == defaultFaceBeauty;
    }

    public void syncFromDisk() {
        FUDiskFaceBeautyUtils.loadInto(defaultFaceBeauty);
    }

    public void rebindFaceBeauty() {
        bindOnGlThread();
    }

    public boolean bindOnGlThread() {
        if (!FURenderer.RenderInitStatus) return false;
        FURenderKit.getInstance().setFaceBeauty(defaultFaceBeauty);
        return true;
    }
}
