// Stand-in for the SZSICOD printer SDK's logger (not served): the PrinterAPI stand-in logs here.
package com.szsicod.print.log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger {
    private static final List<LogStrategy> STRATEGIES = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    public static void addLogStrategy(LogStrategy strategy) {
        STRATEGIES.add(strategy);
    }
}
