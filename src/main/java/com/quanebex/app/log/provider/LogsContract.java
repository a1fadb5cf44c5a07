/*
 * Defines the logs table columns and converts between LogEntry objects, ContentValues and cursor
 * rows for the log provider. buildQuery describes a filtered listing, newest first. readEntries
 * and entryFromCursor turn query results back into entries, and toContentValues prepares an entry
 * for insert.
 */
package com.quanebex.app.log.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.quanebex.app.log.model.LogEntry;
import com.quanebex.app.sql.AliasCursor;
import com.quanebex.app.sql.Query;

import java.util.ArrayList;
import java.util.List;

public class LogsContract {
    static public enum Field {
        _ID("_id"),
        THREAD_ID("thread_id"),
        MAIN("is_main"),
        AT("at"),
        PRIORITY("priority"),
        TAG("tag"),
        MESSAGE("message"),
        ERROR("error");

        /**
         * SQL column name. The constant's own name, as returned by toString, differs from it only
         * in case.
         */
        final String column;

        Field(String column) {
            this.column = column;
        }
    }

    /**
     * The provider's root URI, which it accepts for both insert and query.
     */
    public static final Uri CONTENT_URI = LogProvider.authorityUri;

    public static Query buildQuery(int priority, String searchTerm) {
        // Keeps entries at or above the given priority. Columns are named here by the enum names,
        // such as PRIORITY, and SQLite matches these to the lowercase columns regardless of case.
        String selection = Field.PRIORITY.toString() + " >= ?";
        List<String> argList = new ArrayList<>();
        argList.add(String.valueOf(priority));

        // A null or empty term adds no text filter.
        if(!TextUtils.isEmpty(searchTerm)) {
            selection += "AND ("+
                    Field.TAG + " LIKE ? OR "+
                    Field.MESSAGE + " LIKE ? OR "+
                    Field.ERROR + " LIKE ?)";

            // The trimmed term is wrapped in % so that LIKE matches it anywhere. The same argument
            // fills all three placeholders, one for each column.
            String args = "%" + searchTerm.trim() + "%";
            argList.add(args);
            argList.add(args);
            argList.add(args);
        }

        return new Query(
                CONTENT_URI,
                null,
                selection,
                argList.toArray(new String[argList.size()]),
                Field.AT.toString() + " DESC");
    }

    public static List<LogEntry> readEntries(Cursor cursor) {
        // Starts from the first row whatever the cursor's current position, and returns an empty
        // list when there are no rows.
        List<LogEntry> entries = new ArrayList<>(cursor.getCount());

        if(cursor.moveToFirst()) {
            do {
                entries.add(entryFromCursor(cursor));
            } while(cursor.moveToNext());
        }

        return entries;
    }

    public static LogEntry entryFromCursor(Cursor cursor) {
        AliasCursor ac = new AliasCursor(cursor, null);

        return  new LogEntry.Builder()
                .setAt(ac.getDateTime(Field.AT.column))
                .setMain(ac.hasPositiveInt(Field.MAIN.column))
                .setThreadId(ac.getInt(Field.THREAD_ID.column))
                .setPriority(ac.getInt(Field.PRIORITY.column))
                .setTag(ac.getString(Field.TAG.column))
                .setMessage(ac.getString(Field.MESSAGE.column))
                .setError(ac.getString(Field.ERROR.column))
                .build();
    }

    public static ContentValues toContentValues(LogEntry entry) {
        ContentValues cv = new ContentValues();

        cv.put(Field.THREAD_ID.column, entry.threadId);
        cv.put(Field.MAIN.column, entry.isMain);
        // Stored as epoch milliseconds, matching the INTEGER column, its index and the numeric
        // comparisons used by pruning.
        cv.put(Field.AT.column, entry.at.getMillis());
        cv.put(Field.PRIORITY.column, entry.priority);
        cv.put(Field.TAG.column, entry.tag);
        cv.put(Field.MESSAGE.column, entry.message);
        cv.put(Field.ERROR.column, entry.error);

        return cv;
    }
}
