// Stand-in for the FaceUnity SDK's FUAIController (com.faceunity:core, not served by any registry):
// face tracking. No camera frames reach it, so no face is ever tracked.
package com.faceunity.core.faceunity;

public class FUAIController {
    /** The number of faces tracked in the last frame. */
    public int isTracking() {
        return 0;
    }
}
