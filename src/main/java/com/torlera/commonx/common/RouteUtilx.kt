/*
 * Extension functions that open the sign-in and registration screens, passing the phone number,
 * third-party type and open ID as intent extras. Most build an explicit Intent and start it from
 * the receiver. forwardBindPhone starts from the application context, and forward hands a class
 * name to RouteUtil.
 */
package com.torlera.commonx.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.torlera.common.CommonAppContext
import com.torlera.common.utils.RouteUtil
import com.torlera.commonx.activity.FillProfileActivity
import com.torlera.commonx.activity.LogPhoneActivity
import com.torlera.commonx.activity.LoginMethodActivity
import com.torlera.commonx.activity.RegInputCodeActivity
import com.torlera.main.activity.MainActivity

fun Context.forwardSendCode(phoneNumber: String, thirdType: String? = null, openId: String?) {
    startActivity(
        Intent(
            this,
            RegInputCodeActivity::class.java
        ).putExtra("KEY_PHONE", phoneNumber)
            .putExtra("THIRD_TYPE_KEY", thirdType)
            .putExtra("OPEN_ID_KEY", openId)
            .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    )
}

// Started from the application context, so it needs a new task
fun Context.forwardBindPhone(thirdType: String?, openId: String?){
    val intent = Intent()
    // The target is named by package and class strings, so both must match the installed app.
    intent.setClassName("com.torlera.jiayuanmiai", "com.torlera.commonx.activity.LogPhoneActivity")
    intent.putExtra("THIRD_TYPE_KEY", thirdType)
    intent.putExtra("OPEN_ID_KEY", openId)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    CommonAppContext.getInstance().startActivity(intent)
}

fun Context.forwardFillProfile(info: RegisterLoginInfo) {
    // A new registration goes to profile filling with the whole record as a Serializable extra; a
    // returning login goes straight to MainActivity.
    val intent = if(info.register){
        Intent(this, FillProfileActivity::class.java).putExtra("KEY_INIT_INFO", info)
    }else{
        Intent(this, MainActivity::class.java)
    }
    startActivity(intent)
}

fun Activity.forwardLoginMethod() {
    // The result returns to this activity's onActivityResult under request code 1002.
    startActivityForResult(Intent(this, LoginMethodActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT),
        1002)
}

fun Context.forwardLogPhone() {
    forward(LogPhoneActivity::class.java)
}

fun <T : Activity> Context.forward(className: Class<T>) {
    RouteUtil.forward(this, className.name)
}

/** Opens [B] from the activity [A] it is called in. */
inline fun <reified A : Activity, reified B : Activity> A.forward() {
    startActivity(Intent(this, B::class.java))
}
