package com.torlera.live.utils;

import android.widget.ImageView;

import com.torlera.live.R;

/**
 * The face a mic user sends in a voice room, shown over their seat. Face 66 is the dice; its
 * random number (1..6) is the side it shows.
 */
public class LiveIconUtil {
    public static final int DICE_FACE = 66;

    public static boolean isDiceFace(int face) {
        return face == DICE_FACE;
    }

    /** The image of a face; 0 for none (-1). */
    public static int getVoiceRoomFaceRes(int faceIndex) {
        return faceIndex < 0 ? 0 : R.mipmap.icon_live_voice_face;
    }

    public static void bindVoiceRoomFace(ImageView imageView, int faceIndex, int faceRandom) {
        if (imageView == null) {
            return;
        }
        int res = getVoiceRoomFaceRes(faceIndex);
        if (res == 0) {
            imageView.setImageDrawable(null);
            imageView.setContentDescription(null);
            return;
        }
        imageView.setImageResource(res);
        imageView.setImageLevel(isDiceFace(faceIndex) ? faceRandom : 0);
        imageView.setContentDescription(isDiceFace(faceIndex) ? String.valueOf(faceRandom) : String.valueOf(faceIndex));
    }
}
