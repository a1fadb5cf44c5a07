/*
 * Serves the logs table over a content URI. insert adds a row and from time to time prunes the
 * oldest rows. query returns a cursor that watches the provider's root URI, and delete and update
 * do nothing. The bare authority and its entries path are both accepted, and any other URI is
 * refused. The database helper is created in onCreate and opened on first use.
 */
package com.quanebex.app.log.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanebex.app.utils.Exceptions;

import java.util.concurrent.atomic.AtomicLong;

import timber.log.Timber;

/**
 * Content provider giving access to the log entries stored in the local log database.
 */
public class LogProvider extends ContentProvider {
    /**
     * Root URI, used as the contract's CONTENT_URI and as the notification URI for query cursors.
     * Row URIs are built under entriesUri, which sits below it.
     */
    static final Uri authorityUri = Uri.parse("content://com.quanebex.app.provider.log");
    static final Uri entriesUri = Uri.parse("content://com.quanebex.app.provider.log/entries");
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Both URIs share match code 1, so either one works for insert and query.
        uriMatcher.addURI("com.quanebex.app.provider.log", null, 1);
        uriMatcher.addURI("com.quanebex.app.provider.log", "entries", 1);
    }

    private LogDatabase database;

    private boolean initialized = false;
    AtomicLong insertCount = new AtomicLong();

    /**
     * Synchronized so that two inserting threads cannot prune at the same time.
     */
    private synchronized void pruneOldEntries(SQLiteDatabase db) {
        final long maxEntries = 10_000;
        final long trimOnlyDownTo = 8_000;

        long numEntries = DatabaseUtils.queryNumEntries(db, "logs");

        if(numEntries > maxEntries) {
            String findMarker = "SELECT " + LogsContract.Field.AT + " FROM logs ORDER BY " + LogsContract.Field.AT + " ASC LIMIT 1 OFFSET ?";
            // Example: 10,500 rows give offset 2,500, which selects the timestamp of the 2,501st
            // oldest row. Rows older than it are deleted, leaving about 8,000, or more if several
            // rows share that timestamp.
            long deleteBefore = DatabaseUtils.longForQuery(db, findMarker, new String[]{String.valueOf(numEntries - trimOnlyDownTo)});

            db.delete("logs", LogsContract.Field.AT.column + "<?", new String[] { String.valueOf(deleteBefore) });
        }
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        // The provider never deletes rows on request; pruneOldEntries is the only way rows are
        // removed.
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues contentValues) {
        if (uriMatcher.match(uri) != 1)
            throw new IllegalArgumentException("Wrong URI: " + uri);

        Uri rowUri = null;

        try {
            SQLiteDatabase db = database.getWritableDatabase();
            long id = db.insert("logs", null, contentValues);
            rowUri = ContentUris.withAppendedId(entriesUri, id);
            // Prunes on the 1st, 1,001st, 2,001st insert and so on, so the table can grow past
            // 10,000 rows between checks.
            if((insertCount.incrementAndGet() % 1_000) == 1)
                pruneOldEntries(db);
            // The row URI sits under the authority URI that query cursors watch, so open cursors
            // are told about the new row.
            getContext().getContentResolver().notifyChange(rowUri, null);
        } catch(SQLiteException e) {
            // Logged straight to logcat: a Timber call here could reach the database-backed tree
            // and queue another insert into the same failing database.
            Log.e("LogProvider", "Exception during insert", e);
        }

        // Null when the insert threw a SQLiteException.
        return rowUri;
    }

    @Override
    public boolean onCreate() {
        database = new LogDatabase(getContext());

        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if(uriMatcher.match(uri) != 1)
            throw new IllegalArgumentException("Wrong URI: " + uri);

        SQLiteDatabase db = database.getReadableDatabase();

        Cursor cursor = db.query("logs", projection, selection, selectionArgs, null, null, sortOrder);
        // Lets observers of this cursor re-query when inserts send notifications under the root
        // URI.
        cursor.setNotificationUri(getContext().getContentResolver(), authorityUri);

        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}
