/*
 * Converts between integer sex codes and string resource IDs in both directions, with defaults
 * rather than checks for unexpected input.
 */
package com.torlera.common

import androidx.annotation.IntRange
import androidx.annotation.StringRes

class ConstantX {
    companion object
}

// Sex codes: 1 = male, 2 = female
@get:StringRes
val Int.sexCodeToStringId: Int
    get() = if (this == 2) R.string.sex_female else R.string.sex_male

/**
 * Any resource ID other than the male string yields 2, so an unrelated ID is reported as female;
 * conversely the getter above maps every code except 2 to male.
 */
@get:IntRange(from = 1, to = 2)
val Int.stringIdToSexCode: Int
    get() = if (this == R.string.sex_male) 1 else 2

@JvmName("sexCodeToStringIdOf")
@StringRes
fun getSexCodeToStringId(sexCode: Int): Int = sexCode.sexCodeToStringId
