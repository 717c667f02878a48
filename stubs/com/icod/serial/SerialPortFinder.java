// Stand-in for the ICOD serial port finder (com.icod.serial, not served): lists the serial
// devices the kernel names in /proc/tty/drivers (driver type "serial"), as the original does.
package com.icod.serial;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SerialPortFinder {
    private SerialPortFinder() {
    }

    public static String[] getAllDevicesPath() {
        List<String> paths = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/tty/drivers"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] w = line.trim().split(" +");
                if (w.length < 5 || !"serial".equals(w[w.length - 1])) continue;
                File root = new File(w[w.length - 4]);
                File[] files = root.getParentFile() == null ? null : root.getParentFile().listFiles();
                if (files == null) continue;
                for (File f : files) {
                    if (f.getAbsolutePath().startsWith(root.getAbsolutePath())) paths.add(f.getAbsolutePath());
                }
            }
        } catch (IOException ignored) {
        }
        return paths.toArray(new String[0]);
    }
}
