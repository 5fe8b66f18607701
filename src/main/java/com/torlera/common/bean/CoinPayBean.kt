package com.torlera.common.bean

/**
 * One entry of PayInfoBean.payList; no caller reads a field of it yet.
 */
class CoinPayBean
