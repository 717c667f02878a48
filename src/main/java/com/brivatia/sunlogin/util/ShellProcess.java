package com.brivatia.sunlogin.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a shell command (as root through su when asked) and collects its output lines.
 */
public final class ShellProcess {
    private static final String TAG = "ShellProcess";

    private ShellProcess() {
    }

    /**
     * @return the command's standard output lines; empty when it could not be run
     */
    public static List<String> execCommand(String command, boolean root) {
        List<String> lines = new ArrayList<>();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(root ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.write((command + "\n").getBytes());
            os.writeBytes("exit\n");
            os.flush();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            process.waitFor();
        } catch (IOException e) {
            Log.w(TAG, "execCommand failed: " + command, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return lines;
    }
}
