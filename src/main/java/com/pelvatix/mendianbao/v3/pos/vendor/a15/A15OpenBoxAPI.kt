package com.pelvatix.mendianbao.v3.pos.vendor.a15

import java.io.File
import java.io.IOException

/**
 * The A15's GPIO lines, through the kernel's sysfs interface: the cash drawer hangs on a line that
 * A15Pos sets high for a moment. Each call answers 0, or -1 when the line cannot be written.
 */
class A15OpenBoxAPI(private val gpioRoot: File = File("/sys/class/gpio")) {

    /** Whether this kernel offers sysfs GPIO. */
    fun init(): Int = if (File(gpioRoot, "export").exists()) 0 else -1

    /**
     * Exports [gpio] when needed and makes it an output (direction 1, starting at [value]) or an
     * input (direction 0).
     */
    fun gpioDirection(gpio: Int, direction: Int, value: Int): Int {
        if (!File(gpioRoot, "gpio$gpio").exists() && write(File(gpioRoot, "export"), gpio.toString()) != 0) return -1
        return if (direction == 1) write(File(gpioRoot, "gpio$gpio/direction"), if (value == 0) "low" else "high")
        else write(File(gpioRoot, "gpio$gpio/direction"), "in")
    }

    fun gpioWrite(gpio: Int, value: Int): Int = write(File(gpioRoot, "gpio$gpio/value"), if (value == 0) "0" else "1")

    private fun write(file: File, text: String): Int = try {
        file.writeText(text)
        0
    } catch (e: IOException) {
        -1
    }
}
