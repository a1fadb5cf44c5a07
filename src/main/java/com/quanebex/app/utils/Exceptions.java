/*
 * Crash-reporting helpers. Each entry point either throws CrashException or logs the reason
 * through Timber, depending on shouldCrash. shouldCrash returns false, so as written every call
 * only logs, and the value-returning helpers hand back their replacement.
 */
package com.quanebex.app.utils;

import timber.log.Timber;

public class Exceptions {
    public static void reportCrashMessage(String reason) {
        if (shouldCrash()) {
            throw new CrashException(reason);
        } else {
            Timber.e("Hit crash condition (crash repressed): %s", reason);
        }
    }

    public static void reportCrashThrowable(Throwable throwable) {
        if (shouldCrash()) {
            throw new CrashException(throwable);
        } else {
            Timber.e(throwable, "Hit crash condition (crash repressed)");
        }
    }

    public static void crashIf(boolean condition, String reason) {
        if (condition) {
            // The reason reaches the log or exception with the prefix "Crashing because: ".
            reportCrashMessage("Crashing because: " + reason);
        }
    }

    /**
     * Returns replacement only when reportCrashMessage did not throw, so callers can write
     * one-line fallbacks such as crashAndReturn(msg, "").
     */
    public static <T> T crashAndReturn(String reason, T replacement) {
        reportCrashMessage(reason);
        return replacement;
    }

    public static <T> T crashReturningNull(String reason) {
        return crashAndReturn(reason, null);
    }

    private static boolean shouldCrash() {
        return false;
    }

    public static class CrashException extends IllegalStateException {
        public CrashException(Throwable cause) {
            super(cause);
        }

        public CrashException(String st) {
            super(st);
        }
    }
}
