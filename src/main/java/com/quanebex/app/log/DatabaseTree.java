/*
 * Persists app log calls through the log content provider without doing database work on the
 * calling thread. log() turns each call into one or more LogEntry objects and puts them on an
 * unbounded queue. A background thread, started by the constructor, runs run(): it takes entries
 * one at a time and inserts them through the content resolver. The queue is the only state the two
 * sides share. dumpToFile and dumpToZip read the stored rows back through the same provider,
 * oldest first, and write one formatted entry per line.
 */
package com.quanebex.app.log;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.quanebex.app.log.model.LogEntry;
import com.quanebex.app.log.provider.LogsContract;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.joda.time.DateTime;

import timber.log.Timber;

public class DatabaseTree extends Timber.Tree implements Runnable {
    private final Context context;
    private final BlockingQueue<LogEntry> queue;
    /**
     * Captured once so that log() can mark entries written from the main thread by comparing
     * thread ids.
     */
    private final long mainThreadId;
    private final int minPriority;

    public DatabaseTree(Context context, int minPriority) {
        this.context = context;
        queue = new LinkedBlockingQueue<>();
        mainThreadId = Looper.getMainLooper().getThread().getId();
        this.minPriority = minPriority;

        // Started last, after the queue and the other fields are set, so the consumer thread sees
        // them initialized. The thread keeps running until it is interrupted.
        new Thread(this).start();
    }

    @Override
    protected boolean isLoggable(String tag, int priority) {
        // Calls below minPriority are dropped before log() is reached, so they are never queued.
        return priority >= minPriority;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable throwable) {
        try {
            long threadId = Thread.currentThread().getId();
            // The builder is reused for every chunk below. Each build() takes a snapshot, so
            // chunks of one call differ only in their message.
            LogEntry.Builder builder = new LogEntry.Builder()
                    .setAt(DateTime.now())
                    .setThreadId(threadId)
                    .setMain(mainThreadId == threadId)
                    .setPriority(priority)
                    .setTag(tag)
                    .setMessage(message)
                    .setThrowable(throwable);

            // Messages under 4000 chars become one entry. Longer ones are split so that no stored
            // part exceeds 4000 chars.
            if (message.length() < 4000) {
                queue.put(builder.build());

            } else {
                int messageLength = message.length();

                // Split long messages at line breaks, and lines longer than 4000 chars into chunks
                for (int offset = 0; offset < messageLength; ) {
                    int newline = message.indexOf('\n', offset);

                    // The last line has no trailing newline, so it runs to the end of the message.
                    newline = (newline != -1)
                            ? newline
                            : messageLength;

                    // Runs at least once, so an empty line (a newline right at offset) still
                    // yields an empty entry. Example: a 9000-char line with no newline gives the
                    // parts [0,4000), [4000,8000) and [8000,9000).
                    do {
                        int end = Math.min(newline, offset + 4000);

                        String part = message.substring(offset, end);
                        queue.put(builder.setMessage(part).build());
                        offset = end;
                    } while (offset < newline);

                    // Steps over the newline character itself. After the final line, offset passes
                    // messageLength and the loop ends, so a trailing newline adds no empty entry.
                    offset++;
                }
            }
        } catch (InterruptedException ie) {
            // put throws only if the calling thread is interrupted. Any parts not yet queued are
            // then lost, and the error is printed instead of reaching the caller.
            ie.printStackTrace();
        }
    }

    public void dumpToFile(File f, String selection, String[] selectionArgs) {
        // Truncates any existing file. Rows matching the caller's selection come back sorted by
        // timestamp, oldest first.
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(f, false));
             Cursor cursor = context.getContentResolver().query(
                     LogsContract.CONTENT_URI,
                     null,
                     selection,
                     selectionArgs,
                     LogsContract.Field.AT + " ASC")) {

            try {
                if(cursor.moveToFirst()) {
                    // The writer is never closed. The flush below pushes its buffered text into os
                    // before the stream closes.
                    Writer writer = new OutputStreamWriter(os);

                    do {
                        LogEntry entry = LogsContract.entryFromCursor(cursor);
                        writer.write(entry.format());
                        writer.write("\n");
                    } while(cursor.moveToNext());
                    writer.flush();
                }
            } finally {
                os.close();
            }
        } catch (Exception ex) {
            // Any IO or query failure, including a null cursor, reaches the caller as an unchecked
            // exception that wraps the cause.
            throw new RuntimeException("Unable to create dump.", ex);
        }
    }

    public void dumpToZip(File f, String selection, String[] selectionArgs) {
        try (ZipOutputStream os = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(f, false)));
             Cursor cursor = context.getContentResolver().query(
                     LogsContract.CONTENT_URI,
                     null,
                     selection,
                     selectionArgs,
                     LogsContract.Field.AT + " ASC")) {

            // All rows go into this one archive entry. A selection that matches nothing still
            // yields a zip holding an empty entry.
            os.putNextEntry(new ZipEntry("af.log"));

            try {
                if (cursor.moveToFirst()) {
                    Writer writer = new OutputStreamWriter(os);

                    do {
                        LogEntry entry = LogsContract.entryFromCursor(cursor);
                        writer.write(entry.format());
                        writer.write("\n");
                    } while (cursor.moveToNext());
                    writer.flush();
                }
            } finally {
                // Closes the entry even when writing fails. The zip stream itself is finished and
                // closed by the try-with-resources.
                os.closeEntry();
            }
        } catch (Exception ex) {
            throw new RuntimeException("Unable to create zip dump.", ex);
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                // take() blocks until an entry is queued, so the thread idles while nothing is
                // logged. Rows are inserted in queue order.
                ContentValues values = LogsContract.toContentValues(queue.take());
                context.getContentResolver().insert(LogsContract.CONTENT_URI, values);
            }
        } catch (InterruptedException e) {
            // Interruption is the only way out of the loop. Entries queued after that are never
            // written.
            e.printStackTrace();
        }
    }
}
