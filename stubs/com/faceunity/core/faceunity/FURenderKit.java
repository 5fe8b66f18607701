// Stand-in for the FaceUnity SDK's FURenderKit (com.faceunity:core, not served by any registry): holds
// the render settings and the bound beauty parameters; there is no renderer behind it.
package com.faceunity.core.faceunity;

import com.faceunity.core.model.facebeauty.FaceBeauty;

import java.util.HashMap;
import java.util.Map;

public class FURenderKit {
    private static final FURenderKit INSTANCE = new FURenderKit();

    private final FUAIController aiController = new FUAIController();
    private final Map<String, Boolean> warpAntiAlias = new HashMap<>();
    private boolean dynamicQualityControl = true;
    private FaceBeauty faceBeauty;

    public static FURenderKit getInstance() {
        return INSTANCE;
    }

    public synchronized void setDynamicQualityControl(boolean enable) {
        dynamicQualityControl = enable;
    }

    public synchronized void enableWarpAntiAlias(String bundlePath, boolean enable) {
        warpAntiAlias.put(bundlePath, enable);
    }

    public synchronized FaceBeauty getFaceBeauty() {
        return faceBeauty;
    }

    public synchronized void setFaceBeauty(FaceBeauty faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    public FUAIController getFUAIController() {
        return aiController;
    }
}
