package com.brivatia.sunlogin.util;

import java.io.File;

/**
 * Starts and finds the remote-control helper executables (input and screen agents), which ship
 * as lib*.so files in the app's library folder.
 */
public final class ProcessHelper {
    private ProcessHelper() {
    }

    /**
     * Copies libraryDir/executable into tempDir, makes it executable and starts it there in the
     * background with args (callers pass: sandbox lib path, temp path, library name, arguments).
     */
    public static void LaunchExternalProcess(String libraryDir, String tempDir, String executable, String args, boolean isRoot) {
        String source = new File(libraryDir, executable).getAbsolutePath();
        String target = new File(tempDir, executable).getAbsolutePath();
        String command = "cp " + source + " " + target
                + " && chmod 755 " + target
                + " && " + target + (args == null ? "" : " " + args) + " &";
        ShellProcess.execCommand(command, isRoot);
    }

    public static boolean searchProcess(String ipcName, String libraryFilter, boolean isNeedRoot) {
        return !CommandLinux.search(ipcName, libraryFilter, isNeedRoot).isEmpty();
    }

    public static boolean searchAndKillProcess(String ipcName, String libraryFilter, boolean isNeedRoot) {
        return CommandLinux.searchAndKill(ipcName, libraryFilter, isNeedRoot);
    }
}
