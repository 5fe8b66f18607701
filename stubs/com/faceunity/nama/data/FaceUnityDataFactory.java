// Stand-in for the FaceUnity demo module's FaceUnityDataFactory (com.faceunity.nama, not in this
// repository): the data behind the beauty panel (FaceUnityView).
package com.faceunity.nama.data;

public class FaceUnityDataFactory {
    public final FaceBeautyDataFactory mFaceBeautyAndFilterDataFactory = new FaceBeautyDataFactory();
    /** index: the panel tab shown first (-1 none); the stand-in panel has one page. */
    public FaceUnityDataFactory(int index) {
    }

    public void bindCurrentRenderer() {
        mFaceBeautyAndFilterDataFactory.bindOnGlThread();
    }
}
