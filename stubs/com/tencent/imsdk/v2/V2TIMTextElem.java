// Stand-in for the Tencent IM SDK (imsdk-plus, not served by any registry): V2TIMTextElem.
package com.tencent.imsdk.v2;

public class V2TIMTextElem extends V2TIMElem {
    String text;

    public String getText() {
        return text;
    }
}
