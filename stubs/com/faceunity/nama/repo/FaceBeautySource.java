// Stand-in for the FaceUnity demo module's FaceBeautySource (com.faceunity.nama, not in this
// repository): the name of the beauty bundle.
package com.faceunity.nama.repo;

public class FaceBeautySource {
    public static final String BUNDLE_FACE_BEAUTIFICATION = "graphics/face_beautification.bundle";
}
