// Stand-in for the FaceUnity demo module's FUDiskFaceBeautyData (com.faceunity.nama, not in this
// repository): the beauty parameters as they are saved.
package com.faceunity.nama.data.disksource.facebeauty;

public class FUDiskFaceBeautyData {
    public double blurIntensity;
    public double colorIntensity;
    public double redIntensity;
    public double eyeEnlargingIntensity;
    public double cheekThinningIntensity;
    public String filterName;
    public double filterIntensity;
}
