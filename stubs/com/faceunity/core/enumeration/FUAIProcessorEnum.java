// Stand-in for the FaceUnity SDK's FUAIProcessorEnum (com.faceunity:core, not served by any registry).
package com.faceunity.core.enumeration;

public enum FUAIProcessorEnum { FACE_PROCESSOR, HUMAN_PROCESSOR, HAND_GESTURE_PROCESSOR }
