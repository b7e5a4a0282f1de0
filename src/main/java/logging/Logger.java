/*
 * Wraps android.util.Log, writing errors and their throwables under the tag fixed at construction.
 */
package logging;

import android.util.Log;

/**
 * Logs under a fixed tag.
 */
public class Logger {

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void error(String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
