// Stand-in for the FaceUnity demo module's FUConfig (com.faceunity.nama, a customised vendor module
// not in this repository): the device level the app works out.
package com.faceunity.nama;

public class FUConfig {
    public static int DEVICE_LEVEL = -1;
}
