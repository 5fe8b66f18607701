// Stand-in for the FaceUnity SDK's OperateCallback (com.faceunity:core, not served by any registry).
package com.faceunity.core.callback;

public interface OperateCallback {
    void onSuccess(int code, String msg);

    void onFail(int errCode, String errMsg);
}
