/*
 * Forwards a click to submitForm of the CreateTeamActivity hosting the view.
 */
package com.torlera.commonx.activity

import android.view.View
import com.torlera.commonx.common.CommonModel

class CreateTeamVM() : CommonModel() {
    fun submit(v: View) {
        (v.context as CreateTeamActivity).submitForm()
    }
}
