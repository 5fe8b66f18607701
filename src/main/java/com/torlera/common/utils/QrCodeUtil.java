/*
 * Turns text into a QR bitmap. zxing encodes the text into a bit matrix of the requested size, and
 * each set module becomes a black pixel and each clear one a white pixel, copied row by row into
 * an ARGB bitmap.
 */
package com.torlera.common.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes (zxing) as black-on-white bitmaps.
 */
public class QrCodeUtil {

    /** The QR code of the text, width by height pixels; null when the text can't be encoded. */
    public static Bitmap generateQRCode(String text, int width, int height) {
        // Null or empty text gives null before zxing is called.
        if (text == null || text.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Leaves a quiet zone of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The pixel array is filled row by row, so pixel (x, y) sits at y * width + x;
                    // for example, x 3 and y 2 in a 100-wide image is index 203.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            L.e("QrCodeUtil", e.toString());
            return null;
        }
    }
}
