/*
 * Carries one pay-type string, set once in the constructor and read-only after.
 */
package com.torlera.common.event;

/**
 * 购买金币支付类型变化了几种付款类型
 */

public class ChargeTypeEvent {


    private String mPayType;

    public ChargeTypeEvent(String payType) {
        mPayType = payType;
    }

    public String getPayType() {
        return mPayType;
    }
}
