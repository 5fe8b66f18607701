/*
 * An open, empty DialogFragment that other dialogs can extend.
 */
package com.torlera.commonx.fragment

import androidx.fragment.app.DialogFragment

open class CommonDialog : DialogFragment() {
}
