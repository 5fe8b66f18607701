// Stand-in for the FaceUnity SDK's CameraFacingEnum (com.faceunity:core, not served by any registry).
package com.faceunity.core.enumeration;

public enum CameraFacingEnum { CAMERA_FRONT, CAMERA_BACK }
