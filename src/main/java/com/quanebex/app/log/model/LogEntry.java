/*
 * Immutable record of one log call, with a builder that fills it and a format() that renders it as
 * text. The builder turns a Throwable into stack trace text, trimming very deep traces. build()
 * copies every builder field into a new entry.
 */
package com.quanebex.app.log.model;

import android.util.Log;

import com.quanebex.app.utils.Buildable;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class LogEntry {
    private static final DateTimeFormatter formatter = ISODateTimeFormat.dateTime();
    /**
     * Indexed by priority: the Android Log constants VERBOSE (2) through ASSERT (7) map to V, D,
     * I, W, E and A. A priority outside 0..7 makes format() throw.
     */
    private static final String[] priorityLabels = {
        " ", "_", "V", "D", "I", "W", "E", "A"
    };
    public final long threadId;
    public final boolean isMain;
    public final DateTime at;
    public final int priority;
    public final String tag;
    public final String message;
    /**
     * Stack trace text, or null when the call had no throwable.
     */
    public final String error;

    /**
     * Builds "time marker thread priority tag message". Example: an Info call on main thread 1
     * with tag Net gives "<ISO time> m 1 I Net hello"; off the main thread, the "m" becomes a
     * space. A null tag or message prints as empty, and the error text follows on new lines.
     */
    public String format() {
        StringBuilder sb = new StringBuilder(256);

        sb.append(formatter.print(at));
        sb.append((isMain) ? " m " : "   ");
        sb.append(threadId);
        sb.append(" ");
        sb.append(priorityLabels[priority]);
        sb.append(" ");
        sb.append((tag != null) ? tag : "");
        sb.append(" ");
        sb.append((message != null) ? message : "");

        if (error != null) {
            sb.append("\n");
            sb.append(error);
        }

        return sb.toString();
    }

    public static class Builder implements Buildable<LogEntry> {
        private long threadId;
        private boolean isMain;
        private DateTime at;
        private int priority;
        private String tag;
        private String message;
        private String error;

        public Builder setAt(DateTime at) {
            this.at = at;
            return this;
        }

        @Override
        public LogEntry build() {
            return new LogEntry(this);
        }

        public Builder setError(String error) {
            this.error = error;
            return this;
        }

        public Builder setThrowable(Throwable t) {
            if (t != null) {
                StackTraceElement[] ste = t.getStackTrace();
                StackTraceElement[] original = ste;

                // Keep only the first and last 50 frames of very deep stack traces
                if(ste.length > 100) {
                    // Example: a trace of 250 frames keeps frames 0-49 and 200-249, 100 in all.
                    // The throwable carries the trimmed trace only while its text is built.
                    ste = ArraysKt.plus(
                            Arrays.copyOfRange(ste, 0, 50),
                            Arrays.copyOfRange(ste, ste.length - 50, ste.length));

                    t.setStackTrace(ste);
                }
                // Renders the throwable together with its causes. The causes' traces are not
                // trimmed.
                setError(Log.getStackTraceString(t));
                // Restores the original trace, so the caller's throwable is unchanged after this
                // builder runs.
                if (ste != original) {
                    t.setStackTrace(original);
                }
            }
            return this;
        }

        public Builder setMain(boolean main) {
            isMain = main;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setThreadId(long threadId) {
            this.threadId = threadId;
            return this;
        }
    }

    private LogEntry(Builder builder) {
        threadId = builder.threadId;
        isMain = builder.isMain;
        at = builder.at;
        priority = builder.priority;
        tag = builder.tag;
        message = builder.message;
        error = builder.error;
    }
}
