/*
 * Pairs a float upper and lower bound, with max taken before min in the constructor.
 */
package com.torlera.beauty.utils

data class Range(val max: Float, val min: Float)
