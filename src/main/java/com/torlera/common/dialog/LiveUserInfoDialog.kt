/*
 * An empty bottom sheet dialog fragment that adds nothing to BottomSheetDialogFragment.
 */
package com.torlera.common.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LiveUserInfoDialog: BottomSheetDialogFragment() {
}
