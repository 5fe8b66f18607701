/*
 * Deletes a directory and everything under it in one static call.
 */
package com.torlera.common.utils

import java.io.File

class DirUtils {
    companion object {
        @JvmStatic
        fun delete(dir: File) {
            dir.deleteRecursively()
        }
    }
}
