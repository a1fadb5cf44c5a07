package com.quanebex.app.sql;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Immutable description of a content delete. A null selection deletes every row of the uri.
 */
public class Delete {

    public final Uri uri;
    public final String selection;
    public final String[] selectionArgs;

    public Delete(Uri uri, String selection, String[] selectionArgs) {
        this.uri = uri;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    /**
     * @return the number of rows deleted.
     */
    public int execute(ContentResolver resolver) {
        return resolver.delete(uri, selection, selectionArgs);
    }
}
