/*
 * Hashes a string with MD5 and returns lowercase hex.
 */
package com.torlera.common.utils

import java.security.MessageDigest

object MD5Utils {
  fun md5(input: String): String {
    val md = MessageDigest.getInstance("MD5")
    val digest = md.digest(input.toByteArray())
    // Each digest byte becomes two hex digits, giving 32 characters.
    return digest.joinToString("") { "%02x".format(it) }
  }
}
