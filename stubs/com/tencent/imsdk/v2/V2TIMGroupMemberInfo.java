// Stand-in for the Tencent IM SDK (imsdk-plus, not served by any registry): V2TIMGroupMemberInfo.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo extends V2TIMUserInfo {
}
