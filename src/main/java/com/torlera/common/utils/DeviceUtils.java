package com.torlera.common.utils;

import java.util.UUID;

/**
 * A new device id; CommonAppConfig keeps the first one it gets.
 */
public class DeviceUtils {

    public static String getDeviceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
