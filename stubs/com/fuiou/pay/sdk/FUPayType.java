// Stand-in for the Fuiou pay SDK (a vendor AAR, not served): FUPayType.
package com.fuiou.pay.sdk;

public enum FUPayType { ALL_PAY, CMB, ICBC, ABC, CCB, BOC, UNPAY, UNPAYDIRECT, ALIAPPLETPAY, ALIPAYJL, WX_MINI_PROGRAM }
