// Stand-in for the FaceUnity SDK's FaceBeauty (com.faceunity:core, not served by any registry): the
// beauty parameters (intensities from 0 to 1) and the chosen filter; nothing renders them here.
package com.faceunity.core.model.facebeauty;

/**
 * Each setter here only stores its value, while in the FaceUnity SDK the setters also pass the new
 * value on to the loaded beauty bundle.
 */
public class FaceBeauty {
    private double blurIntensity;
    private double colorIntensity;
    private double redIntensity;
    private double eyeEnlargingIntensity;
    private double cheekThinningIntensity;
    private String filterName = "origin";
    private double filterIntensity;

    public double getBlurIntensity() {
        return blurIntensity;
    }

    public void setBlurIntensity(double blurIntensity) {
        this.blurIntensity = blurIntensity;
    }

    public double getColorIntensity() {
        return colorIntensity;
    }

    public void setColorIntensity(double colorIntensity) {
        this.colorIntensity = colorIntensity;
    }

    public double getRedIntensity() {
        return redIntensity;
    }

    public void setRedIntensity(double redIntensity) {
        this.redIntensity = redIntensity;
    }

    public double getEyeEnlargingIntensity() {
        return eyeEnlargingIntensity;
    }

    public void setEyeEnlargingIntensity(double eyeEnlargingIntensity) {
        this.eyeEnlargingIntensity = eyeEnlargingIntensity;
    }

    public double getCheekThinningIntensity() {
        return cheekThinningIntensity;
    }

    public void setCheekThinningIntensity(double cheekThinningIntensity) {
        this.cheekThinningIntensity = cheekThinningIntensity;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public double getFilterIntensity() {
        return filterIntensity;
    }

    public void setFilterIntensity(double filterIntensity) {
        this.filterIntensity = filterIntensity;
    }
}
