/*
 * Runs real-name face verification: startIdent fetches verification parameters from the server
 * through CommonHttpUtilX.realName, then either reports that verification is switched off or
 * passes the parameters to ident. ident stores them in the shared bundle, logs the SDK in, and
 * starts face verification once the login succeeds. Results go to onIdentResult and to the
 * per-call callback. release frees the shared sdk.
 */
package com.torlera.common.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.torlera.common.bean.appConfig
import com.torlera.common.http.CommonHttpUtilX
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus

class TxRealNameIdentUtil(private val context: Context) {
  /**
   * Receives each verification result before the per-call callback; failed SDK logins never reach
   * it.
   */
  var onIdentResult: ((WbFaceVerifyResult) -> Unit)? = null
  val sdk = WbCloudFaceVerifySdk()
  val bundle = Bundle()

  fun startIdent(onResult: (WbFaceVerifyResult?, authSwitchOff: Boolean) -> Unit) {
    CommonHttpUtilX.realName { code, msg, data ->
      data?.run {
        // An authSwitch of "0" means verification is off, and the callback gets null and true.
        val authSwitchOff = authSwitch == "0"
        if (authSwitchOff) {
          onResult.invoke(null, true)
        } else {
          // Any null parameter from the server throws here through the !! assertions.
          ident(
            faceId!!,
            orderNo!!,
            sign!!,
            nonce!!
          ) { verifyResult ->
            if (verifyResult != null) {
              // A null result, from a failed SDK login, is dropped, so onResult is not called
              // then.
              onResult.invoke(verifyResult, authSwitchOff)
            }
          }
        }
      } ?: run {
        // Without data, the server message is shown and onResult is never called.
        ToastUtil.show(msg)
      }
    }
  }

  /**
   * @param agreementNo 订单号
   */
  fun ident(
    faceId: String,
    agreementNo: String,
    openApiSign: String,
    nonce: String,
    onResult: ((WbFaceVerifyResult?) -> Unit)? = null
  ) {
    Log.e(javaClass.name, "开始人脸认证 faceId: ${faceId}, agreementNo: ${agreementNo}, openApiSign: ${openApiSign}")
    // The bundle is reused, so each call overwrites the previous inputData.
    bundle.putSerializable(
      "inputData", WbCloudFaceVerifySdk.InputData(
        faceId,
        agreementNo,
        appConfig.txiDentAppID,
        "1.0.0",
        nonce,
        appConfig.uid,
        openApiSign,
        FaceVerifyStatus.Mode.GRADE,
        appConfig.txiDentLicense
      )
    )
    sdk.initSdk(context, bundle, object : WbCloudFaceVerifyLoginListener {
      override fun onLoginSuccess() {
        // Verification starts only after the SDK login succeeds.
        sdk.startWbFaceVerifySdk(context) { verifyResult ->
          onIdentResult?.invoke(verifyResult)
          Log.e(javaClass.name, "认证结果: " + verifyResult.isSuccess)
          onResult?.invoke(verifyResult)
        }
      }

      override fun onLoginFailed(result: WbFaceError?) {
        // Passes null to the caller, then shows the failure reason as a toast.
        onResult?.invoke(null)
        ToastUtil.show(result?.reason.toString())
        Log.e(javaClass.name, "认证失败onLoginFailed: " + result?.reason + " " + result?.desc)
      }
    })
  }

  fun release() {
    sdk.release()
  }
}
