/*
 * Turns a login check's boolean callback into the result of a suspended coroutine.
 */
package com.torlera.live.groupmsg

import com.torlera.common.interfaces.CommonCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AwaitImLoggedInCallback(
    private val cont: CancellableContinuation<Boolean>
) : CommonCallback<Boolean>() {
    override fun callback(isOk: Boolean?) {
        // Skips a cancelled or already resumed continuation; null counts as false.
        if (cont.isActive) {
            cont.resume(isOk == true)
        }
    }
}
