/*
 * Holds a fixed description of a content-provider query and runs it either directly through a
 * ContentResolver or as a CursorLoader. Both paths build the same sort-order string, so a query
 * and its loader ask for the same rows.
 */
package com.quanebex.app.sql;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

public class Query {

    public final Uri uri;
    public final String[] projection;
    public final String selection;
    public final String[] selectionArgs;
    public final String sortOrder;
    /**
     * Row cap; zero or less adds no LIMIT.
     */
    public final int limit;

    public Query(Uri uri,
                 String[] projection,
                 String selection,
                 String[] selectionArgs,
                 String sortOrder) {
        // The five-argument form sets the limit to 0, which means no limit.
        this(uri, projection, selection, selectionArgs, sortOrder, 0);
    }

    public Query(Uri uri,
                 String[] projection,
                 String selection,
                 String[] selectionArgs,
                 String sortOrder,
                 int limit) {
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
        this.limit = limit;
    }

    // The limit is appended to the sort order clause
    public Cursor query(ContentResolver resolver) {
        // For example, sortOrder "name ASC" with limit 10 passes "name ASC LIMIT 10", and a null
        // sortOrder with limit 0 passes an empty string.
        return resolver.query(uri,
                              projection,
                              selection,
                              selectionArgs,
                              (sortOrder == null ? "" : sortOrder)
                                      + (limit > 0 ? " LIMIT " + limit : ""));
    }

    public CursorLoader createLoader(Context context) {
        // Builds the same sort-and-limit string as query, so a change to one must be made in both;
        // CursorLoader runs the query off the main thread.
        return new CursorLoader(context,
                                uri,
                                projection,
                                selection,
                                selectionArgs,
                                (sortOrder == null ? "" : sortOrder)
                                        + (limit > 0 ? " LIMIT " + limit : ""));
    }
}
