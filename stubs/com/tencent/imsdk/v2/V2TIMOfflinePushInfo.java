// Stand-in for the Tencent IM SDK (imsdk-plus, not served by any registry): V2TIMOfflinePushInfo.
// There is no offline push in the in-process stand-in; the type only carries the parameter.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
