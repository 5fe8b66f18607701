// Stand-in for the FaceUnity demo module's beauty panel FaceUnityView (com.faceunity.nama, not in
// this repository): one slider per beauty parameter of the bound data factory, 0 to 100.
package com.faceunity.nama.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.nama.data.FaceUnityDataFactory;

/**
 * Builds one labelled 0 to 100 slider for each of five beauty parameters of the factory's default
 * FaceBeauty. Each slider starts at the parameter times 100, rounded, and writes progress divided
 * by 100 back on every change, whether from the user or from code.
 */
public class FaceUnityView extends LinearLayout {
    private interface Setter {
        void set(FaceBeauty beauty, double value);
    }

    private interface Getter {
        double get(FaceBeauty beauty);
    }

    public FaceUnityView(Context context) {
        this(context, null);
    }

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bindDataFactory(FaceUnityDataFactory factory) {
        removeAllViews();
        FaceBeauty beauty = factory.mFaceBeautyAndFilterDataFactory.getDefaultFaceBeauty();
        addSlider("磨皮", beauty, FaceBeauty::getBlurIntensity, FaceBeauty::setBlurIntensity);
        addSlider("美白", beauty, FaceBeauty::getColorIntensity, FaceBeauty::setColorIntensity);
        addSlider("红润", beauty, FaceBeauty::getRedIntensity, FaceBeauty::setRedIntensity);
        addSlider("大眼", beauty, FaceBeauty::getEyeEnlargingIntensity, FaceBeauty::setEyeEnlargingIntensity);
        addSlider("瘦脸", beauty, FaceBeauty::getCheekThinningIntensity, FaceBeauty::setCheekThinningIntensity);
    }

    private void addSlider(String name, FaceBeauty beauty, Getter getter, Setter setter) {
        TextView label = new TextView(getContext());
        label.setText(name);
        label.setTextColor(Color.WHITE);
        addView(label);
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(100);
        bar.setProgress((int) Math.round(getter.get(beauty) * 100));
        bar.setContentDescription(name);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setter.set(beauty, progress / 100.0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(bar);
    }
}
