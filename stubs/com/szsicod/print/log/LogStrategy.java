// Stand-in for the SZSICOD printer SDK's log strategy (com.szsicod.print.log, not served).
package com.szsicod.print.log;

public interface LogStrategy {
    void log(int priority, String tag, String message);
}
