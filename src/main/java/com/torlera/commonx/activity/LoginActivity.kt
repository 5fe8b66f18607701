/*
 * Serves only as a redirect. On creation it opens OneKeyLoginActivity and finishes at once, so it
 * never stays on screen. Its login-item and click callbacks add nothing to the parent's behaviour.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import android.view.View
import com.torlera.common.mob.MobLoginUtil
import com.torlera.commonx.common.forward
import com.torlera.commonx.fragment.LoginMethodListener

class LoginActivity : CommonActivity<LoginViewModel>(), LoginMethodListener {
    private val mLoginUtil = MobLoginUtil()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() follows right away, so Back does not return to this screen.
        forward(OneKeyLoginActivity::class.java)
        finish()
    }

    override fun onClickLoginItem(id: Int?) {

    }

    override fun onClick(v: View) {
        super.onClick(v)
    }

    override fun onResume() {
        super.onResume()
        print("onResume!!!!")
    }
}
