/*
 * Download percentage fed to updateProgress; a negative value means failure.
 */
package com.torlera.common.dialog

data class DownloadEvent(val progress :Int)
