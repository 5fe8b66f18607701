package com.torlera.common.bean

/**
 * The answer of GuardianBadgeSimple.getUserWearingInfo; no caller reads a field of it yet.
 */
class WearingInfoBean
