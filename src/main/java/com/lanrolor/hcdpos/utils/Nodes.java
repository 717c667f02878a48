package com.lanrolor.hcdpos.utils;

import android.text.TextUtils;

/**
 * Device nodes of the HCD board peripherals. Each path is read from its system property
 * (persist.hcdpos.*, set by the board's build); a board that does not set it has no such node.
 */
public final class Nodes {
    private static final String UNKNOWN = "unknown";

    static final String PROP_DIGITAL_DISPLAY_TTY = "persist.hcdpos.digital_tty";
    static final String PROP_MCU_TTY = "persist.hcdpos.mcu_tty";
    static final String PROP_GPIO_MCU_BOOT0 = "persist.hcdpos.gpio_mcu_boot0";
    static final String PROP_GPIO_MCU_RESET = "persist.hcdpos.gpio_mcu_reset";

    private Nodes() {
    }

    /** The tty of the customer price display. */
    public static String getDigitalDiaplayTty() {
        return node(PROP_DIGITAL_DISPLAY_TTY);
    }

    /** The tty of the printer MCU. */
    public static String getMCUTTYDevice() {
        return node(PROP_MCU_TTY);
    }

    /** The GPIO value file driving the MCU's BOOT0 pin. */
    public static String getGpioMCUBoot0() {
        return node(PROP_GPIO_MCU_BOOT0);
    }

    /** The GPIO value file driving the MCU's reset pin. */
    public static String getGpioMCUReset() {
        return node(PROP_GPIO_MCU_RESET);
    }

    /** True for a missing node: null, blank, "unknown" or "null". */
    public static boolean isNodeAbnormalString(String node) {
        if (node == null) {
            return true;
        }
        String value = node.trim();
        return TextUtils.isEmpty(value) || UNKNOWN.equalsIgnoreCase(value) || "null".equalsIgnoreCase(value);
    }

    private static String node(String prop) {
        String value = SystemProperties.get(prop);
        return isNodeAbnormalString(value) ? UNKNOWN : value.trim();
    }
}
