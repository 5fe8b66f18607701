package com.torlera.common.utils;

import com.torlera.common.R;

/**
 * Icons chosen by a user's attributes.
 */
public class CommonIconUtil {

    /** sex 1 male, 2 female; anything else shows no icon (0). */
    public static int getSexIcon(int sex) {
        return sex == 1 ? R.mipmap.icon_sex_male : sex == 2 ? R.mipmap.icon_sex_female : 0;
    }
}
