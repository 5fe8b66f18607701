// Stand-in for the Fuiou pay SDK (a vendor AAR, not served): EnvType.
package com.fuiou.pay.sdk;

public enum EnvType { PRO, TEST }
