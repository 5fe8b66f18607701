/*
 * Holds an image, name and count, all nullable strings.
 */
package com.torlera.common.bean

data class GotGachaGiftBean(val image: String?, val name: String?, val count: String?) {

}
