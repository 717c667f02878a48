package com.brivatia.sunlogin.util;

import android.content.Context;

/**
 * Device-specific overrides of the input agent, from the client settings: a forced screen
 * rotation (degrees) and forcing uinput injection.
 */
public final class CodecParamUtil {
    static final String KEY_FORCE_DEGREE = "force_degree";
    static final String KEY_PARAM_DEGREE = "param_degree";
    static final String KEY_FORCE_UINPUT = "force_uinput";

    private CodecParamUtil() {
    }

    public static boolean isForceDegree(Context context) {
        return SPUtils.getBoolean(KEY_FORCE_DEGREE, false, context);
    }

    public static boolean isForceUinput(Context context) {
        return SPUtils.getBoolean(KEY_FORCE_UINPUT, false, context);
    }

    public static int getParamDegree(Context context) {
        return SPUtils.getInt(KEY_PARAM_DEGREE, 0, context);
    }
}
