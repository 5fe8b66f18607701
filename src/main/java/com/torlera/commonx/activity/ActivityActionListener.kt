/*
 * Two onSetImage callbacks: a nullable code with a string, or a list of strings.
 */
package com.torlera.commonx.activity

interface ActivityActionListener {
    fun onSetImage(code:Int?,image:String?)
    fun onSetImage(imageList:List<String>)
}
