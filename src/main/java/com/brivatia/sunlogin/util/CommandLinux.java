package com.brivatia.sunlogin.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds processes by name in the ps listing and kills them.
 */
public final class CommandLinux {
    private CommandLinux() {
    }

    /**
     * Pids of the processes whose ps line contains processName or libraryFilter.
     */
    public static List<String> search(String processName, String libraryFilter, boolean root) {
        List<String> pids = new ArrayList<>();
        for (String line : ShellProcess.execCommand("ps -A 2>/dev/null || ps", root)) {
            boolean match = (!TextUtils.isEmpty(processName) && line.contains(processName))
                    || (!TextUtils.isEmpty(libraryFilter) && line.contains(libraryFilter));
            if (!match) {
                continue;
            }
            String[] columns = line.trim().split("\\s+");
            if (columns.length > 1 && TextUtils.isDigitsOnly(columns[1])) {
                pids.add(columns[1]);
            }
        }
        return pids;
    }

    /**
     * Kills every matching process; true when at least one was found.
     */
    public static boolean searchAndKill(String processName, String libraryFilter, boolean root) {
        List<String> pids = search(processName, libraryFilter, root);
        for (String pid : pids) {
            ShellProcess.execCommand("kill -9 " + pid, root);
        }
        return !pids.isEmpty();
    }
}
