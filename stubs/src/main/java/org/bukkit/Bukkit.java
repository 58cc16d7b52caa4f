// Stand-in for the Bukkit API, not the real one: the server's logger, printing to standard output.
package org.bukkit;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class Bukkit {
    private static final Logger logger = Logger.getLogger("Server");

    static {
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) { System.out.println(record.getMessage()); }
            public void flush() { System.out.flush(); }
            public void close() { }
        });
    }

    public static Logger getLogger() {
        return logger;
    }
}
