/*
 * Init installs the singleton as the process-wide default handler and keeps the one it replaces;
 * uncaughtException then logs and forwards to that kept handler.
 */
package com.qw.fishbase;

import android.content.Context;
import android.util.Log;

/**
 * Logs every uncaught exception with its stack trace, then hands it to the handler that was
 * installed before, so the app still ends as it would have.
 */
public class CrashMonitor implements Thread.UncaughtExceptionHandler {
    /**
     * One instance per process, which the current != this check in Init relies on.
     */
    private static CrashMonitor Instance = null;
    /**
     * Null when no default handler existed at Init.
     */
    private Thread.UncaughtExceptionHandler PreviousHandler = null;

    public static CrashMonitor GetInstance() {
        if (null == Instance) {
            Instance = new CrashMonitor();
        }
        return Instance;
    }

    public void Init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second Init, from a recreated activity, must not make this its own previous handler.
        if (current != this) {
            PreviousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashMonitor", "uncaught exception in thread " + thread.getName(), ex);
        // When nothing was installed before, the exception is only logged.
        if (null != PreviousHandler) {
            PreviousHandler.uncaughtException(thread, ex);
        }
    }
}
