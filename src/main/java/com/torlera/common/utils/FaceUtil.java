package com.torlera.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat faces: a face's text token ("[微笑]") to its picture. This build ships no face set, so
 * the table is empty and every token stays text.
 */
public class FaceUtil {
    private static final Map<String, Integer> FACES = new HashMap<>();

    /** The picture of the face token, or null when there is no such face. */
    public static Integer getFaceImageRes(String token) {
        return FACES.get(token);
    }
}
