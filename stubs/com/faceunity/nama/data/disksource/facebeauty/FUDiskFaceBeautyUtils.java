// Stand-in for the FaceUnity demo module's FUDiskFaceBeautyUtils (com.faceunity.nama, not in this
// repository): saves the beauty parameters to a JSON file in the app's files and loads them back.
package com.faceunity.nama.data.disksource.facebeauty;

import android.content.Context;

import com.faceunity.core.model.facebeauty.FaceBeauty;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class FUDiskFaceBeautyUtils {
    private static final String FILE_NAME = "fu_face_beauty.json";
    private static File sFile;

    public static synchronized void init(Context context) {
        if (context != null && sFile == null) sFile = new File(context.getFilesDir(), FILE_NAME);
    }

    /** Every parameter is a number from 0 to 1, and at least one is above 0. */
    public static boolean isValidForPersistence(FaceBeauty faceBeauty) {
        if (faceBeauty == null) return false;
        double[] values = {faceBeauty.getBlurIntensity(), faceBeauty.getColorIntensity(), faceBeauty.getRedIntensity(),
                faceBeauty.getEyeEnlargingIntensity(), faceBeauty.getCheekThinningIntensity()};
        boolean any = false;
        for (double v : values) {
            if (Double.isNaN(v) || v < 0 || v > 1) return false;
            any |= v > 0;
        }
        return any;
    }

    /** filters: the filter names offered; a filter not among them is saved as the first one. */
    public static synchronized void saveFaceBeautyData2File(FUDiskFaceBeautyData data, FaceBeauty faceBeauty,
                                                            List<String> filters) throws Exception {
        if (sFile == null) throw new IllegalStateException("FUDiskFaceBeautyUtils.init was not called");
        data.blurIntensity = faceBeauty.getBlurIntensity();
        data.colorIntensity = faceBeauty.getColorIntensity();
        data.redIntensity = faceBeauty.getRedIntensity();
        data.eyeEnlargingIntensity = faceBeauty.getEyeEnlargingIntensity();
        data.cheekThinningIntensity = faceBeauty.getCheekThinningIntensity();
        boolean known = filters != null && filters.contains(faceBeauty.getFilterName());
        data.filterName = known || filters == null || filters.isEmpty() ? faceBeauty.getFilterName() : filters.get(0);
        data.filterIntensity = faceBeauty.getFilterIntensity();
        JSONObject json = new JSONObject()
                .put("blur", data.blurIntensity).put("color", data.colorIntensity).put("red", data.redIntensity)
                .put("eye", data.eyeEnlargingIntensity).put("cheek", data.cheekThinningIntensity)
                .put("filter", data.filterName).put("filterIntensity", data.filterIntensity);
        try (FileOutputStream out = new FileOutputStream(sFile)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Copies the saved parameters, if any, into faceBeauty. */
    public static synchronized void loadInto(FaceBeauty faceBeauty) {
        if (sFile == null || !sFile.isFile() || faceBeauty == null) return;
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(sFile.toPath()), StandardCharsets.UTF_8));
            faceBeauty.setBlurIntensity(json.optDouble("blur"));
            faceBeauty.setColorIntensity(json.optDouble("color"));
            faceBeauty.setRedIntensity(json.optDouble("red"));
            faceBeauty.setEyeEnlargingIntensity(json.optDouble("eye"));
            faceBeauty.setCheekThinningIntensity(json.optDouble("cheek"));
            faceBeauty.setFilterName(json.optString("filter", faceBeauty.getFilterName()));
            faceBeauty.setFilterIntensity(json.optDouble("filterIntensity"));
        } catch (Exception ignored) {
            // an unreadable file leaves the parameters as they are
        }
    }
}
