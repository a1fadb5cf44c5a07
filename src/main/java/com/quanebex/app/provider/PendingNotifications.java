/*
 * Stores PendingNotification models in the notifications table, one row per notification id, with
 * the list of entries kept as a single JSON string. createBuilder decodes that string with Gson
 * and toContentValues encodes it, both using one shared Gson instance. The other methods build a
 * Query that reads one notification, and batches that delete either one notification or every row.
 */
package com.quanebex.app.provider;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.text.TextUtils;

import com.quanebex.app.api.models.PendingNotification;
import com.quanebex.app.sql.AliasCursor;
import com.quanebex.app.sql.ContentValuesBuilder;
import com.quanebex.app.sql.Query;
import com.quanebex.app.utils.Buildable;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PendingNotifications extends AnytimeContract<PendingNotification> {

    public enum Field implements Column {
        _ID("_id"),
        NOTIFICATION_ID("notification_id"),
        ENTRIES("entries");

        String column;

        Field(String column) {
            this.column = column;
        }

        public String column() {
            return column;
        }

    }

    PendingNotifications() {
        super("notifications", Field.values());
    }

    /**
     * A single Gson instance shared by all reads and writes of the entries column, created once
     * when the class is loaded.
     */
    private static Gson gson;

    static {
        gson = new Gson();
    }

    /**
     * A null or empty entries column yields an empty list rather than a parse attempt. The
     * anonymous TypeToken subclass preserves the full generic type, so Gson creates
     * PendingNotificationEntry objects instead of generic maps.
     */
    @Override
    protected Buildable<PendingNotification> createBuilder(AliasCursor cursor) {
        final ArrayList<PendingNotification.PendingNotificationEntry> entries;
        final String rawEntries = cursor.getString(Field.ENTRIES.column());
        if (!TextUtils.isEmpty(rawEntries))
            entries = gson.fromJson(rawEntries,
                    new TypeToken<ArrayList<PendingNotification.PendingNotificationEntry>>() {
                    }.getType());
        else
                entries = new ArrayList<>();
        return new PendingNotification.Builder(cursor.getInt(Field.NOTIFICATION_ID.column()))
                .setEntries(entries);
    }

    public ContentValues toContentValues(PendingNotification pendingNotification) {
        return new ContentValuesBuilder()
                .putInteger(Field.NOTIFICATION_ID.column(), pendingNotification.notificationId)
                .putString(Field.ENTRIES.column(), gson.toJson(pendingNotification.entries))
                .build();
    }

    /**
     * SQLite accepts == as equality. This matches on notification_id, not on the _id key.
     */
    public Query queryById(int notificationId) {
        return new Query(getBaseUri(), getProjection(),
                Field.NOTIFICATION_ID.column() + " == ?",
                new String[]{String.valueOf(notificationId)},
                null);
    }

    /**
     * Deletes every row with that notification id. It is returned as a one-element list so it can
     * be passed straight to a batch apply.
     */
    public ArrayList<ContentProviderOperation> buildDeleteOperations(int notificationId) {
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newDelete(getBaseUri())
                .withSelection(PendingNotifications.Field.NOTIFICATION_ID.column() + " == ?",
                        new String[]{String.valueOf(notificationId)})
                .build());
        return ops;
    }

    /**
     * A delete with no selection, so applying it removes every row of the table.
     */
    public ArrayList<ContentProviderOperation> buildClearOperations() {
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newDelete(getBaseUri())
                .build());
        return ops;
    }
}
