package com.brivatia.sunlogin.util;

import android.content.Context;

/**
 * Chooses how remote input is injected: 1 through the root input agent, 2 through the
 * accessibility service (when the user turned on "remote control phone"). The choice is cached
 * until resetControlFactory.
 */
public final class OrayControlFactoryUtils {
    public static final int CONTROL_TYPE_ROOT = 1;
    public static final int CONTROL_TYPE_ACCESSIBILITY = 2;

    private static volatile int sControlType;

    private OrayControlFactoryUtils() {
    }

    public static int getSupportSettingControlType(Context context) {
        if (sControlType == 0) {
            sControlType = SPUtils.getBoolean("is_remote_control_phone", false, context)
                    ? CONTROL_TYPE_ACCESSIBILITY : CONTROL_TYPE_ROOT;
        }
        return sControlType;
    }

    public static void resetControlFactory() {
        sControlType = 0;
    }
}
