/*
 * Serves the app's SQLite tables through a ContentProvider. For each uri it looks up the
 * registered contract and checks that the operation is allowed before touching the database.
 * Inserts, and any update or delete that changes at least one row, notify their own uri and every
 * notification uri the contract lists. Inside applyBatch those notifications are gathered per
 * thread and sent once, after the transaction ends, instead of one at a time.
 */
package com.quanebex.app.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.quanebex.app.utils.function.Action1;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AnytimeProvider extends ContentProvider {

    static final Uri BASE_URI = Uri.parse("content://com.quanebex.app.provider.AnytimeProvider");
    /**
     * Keyed by the UriMatcher code handed out in registerContract; operations uses the same keys.
     */
    static final HashMap<Integer, AnytimeContract> contracts = new HashMap<>();
    static final HashMap<Integer, EnumSet<Operation>> operations = new HashMap<>();

    /**
     * Unmatched uris give NO_MATCH, which has no entry in contracts, so getContract throws for
     * them.
     */
    static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    AnytimeDatabase database;

    // Uris collected per thread while a batch is applied, notified once the batch ends
    final ConcurrentHashMap<Long, HashSet<Uri>> threadNotifications = new ConcurrentHashMap<>();

    /**
     * The thread id is the key of threadNotifications, so batches running at the same time on
     * different threads keep separate sets.
     */
    private static long currentThreadId() {
        return Thread.currentThread().getId();
    }

    private void notifyUri(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    /**
     * While this thread is inside applyBatch, the uri only goes into the batch's set, which also
     * removes duplicates. Otherwise it is sent to the ContentResolver at once.
     */
    @NonNull
    private Action1<Uri> createNotifier() {
        final HashSet<Uri> notifications = threadNotifications.get(currentThreadId());

        return notifications != null ? (Action1<Uri>) notifications::add : this::notifyUri;
    }

    /**
     * Starts at 0, so the first registered contract gets code 1.
     */
    static int matchCounter = 0;

    public static Uri registerContract(AnytimeContract contract,
                                       String path,
                                       EnumSet<Operation> operations) {
        synchronized (AnytimeProvider.class) {
            // Under the class lock the counter and the matcher stay in step, so matchCounter still
            // equals uriMatcherCode on the lines below.
            int uriMatcherCode = ++matchCounter;

            contracts.put(uriMatcherCode, contract);
            AnytimeProvider.operations.put(matchCounter, operations);

            uriMatcher.addURI("com.quanebex.app.provider.AnytimeProvider",
                    path,
                    matchCounter);

            // Appends the path to BASE_URI as a single segment.
            return BASE_URI.buildUpon().appendPath(path).build();
        }
    }

    public enum Operation {
        QUERY,
        INSERT,
        UPDATE,
        DELETE
    }

    /**
     * The set is registered before the transaction, so every insert, update and delete that
     * super.applyBatch runs on this thread records into it. If any operation throws,
     * endTransaction runs without setTransactionSuccessful: SQLite rolls the whole batch back, the
     * set is dropped and no notification goes out. Sending after endTransaction means observers
     * re-query committed data. A batch that touches users five times notifies users once.
     */
    @Override
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        final SQLiteDatabase db = database.getWritableDatabase();
        final HashSet<Uri> notifications = new HashSet<>();
        final ContentProviderResult[] results;
        final long threadId = currentThreadId();

        threadNotifications.put(threadId, notifications);

        db.beginTransactionNonExclusive();

        try {
            results = super.applyBatch(operations);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            threadNotifications.remove(threadId);
        }

        for (Uri uri: notifications) {
            notifyUri(uri);
        }

        return results;
    }

    /**
     * Throws UnsupportedOperationException for an unknown uri or a disallowed operation. For
     * example, an insert on user_profile fails because that uri was registered for QUERY only.
     */
    AnytimeContract getContract(Uri uri, Operation operation) {
        final int uriCode = uriMatcher.match(uri);
        final AnytimeContract contract = contracts.get(uriCode);

        if (contract == null) {
            throw new UnsupportedOperationException("Unable to find contract for " + uri);
        }

        if (!operations.get(uriCode).contains(operation)) {
            throw new UnsupportedOperationException("Unsupported contract for " + uri + " on " + operation);
        }

        return contract;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final AnytimeContract contract = getContract(uri, Operation.DELETE);
        final SQLiteDatabase db = database.getWritableDatabase();

        final int result = db.delete(contract.getTable(), selection, selectionArgs);

        // Removing no rows means no notification is sent.
        if (result > 0) {
            final Action1<Uri> notifier = createNotifier();

            notifier.accept(uri);

            for (Uri notificationUri : (List<Uri>) contract.getNotificationUris()) {
                notifier.accept(notificationUri);
            }
        }

        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final AnytimeContract contract = getContract(uri, Operation.INSERT);
        final SQLiteDatabase db = database.getWritableDatabase();
        final long result;

        // The reserved key is taken out of values before the insert so it is not written as a
        // column. Its value is passed on as the SQLiteDatabase conflict algorithm.
        if (values.containsKey("__ALTERNATIVE_CONFLICT_STRATEGY")) {
            final Integer conflictAlgorithm = values.getAsInteger("__ALTERNATIVE_CONFLICT_STRATEGY");
            values.remove("__ALTERNATIVE_CONFLICT_STRATEGY");

            result = db.insertWithOnConflict(contract.getTable(), null, values, conflictAlgorithm);
        } else {
            // Without the key, a constraint violation throws SQLException from insertOrThrow.
            result = db.insertOrThrow(contract.getTable(), null, values);
        }

        final Action1<Uri> notifier = createNotifier();

        // Appends the new row id to the request uri, so row 42 on users gives the users uri
        // followed by /42.
        final Uri itemUri = ContentUris.withAppendedId(uri, result);

        // Unlike update and delete, insert notifies without checking the result.
        notifier.accept(uri);

        for (Uri notificationUri : (List<Uri>) contract.getNotificationUris()) {
            notifier.accept(notificationUri);
        }

        return itemUri;
    }

    @Override
    public boolean onCreate() {
        database = new AnytimeDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final AnytimeContract contract = getContract(uri, Operation.QUERY);
        final SQLiteDatabase db = database.getReadableDatabase();

        final Cursor result = db.query(
                contract.getTable(),
                projection,
                selection,
                selectionArgs,
                contract.getGroupBy(),
                contract.getHaving(),
                sortOrder
        );

        // The cursor watches the request uri, so the notifications sent on writes to it, including
        // those fanned out from other contracts, mark it changed.
        result.setNotificationUri(getContext().getContentResolver(), uri);

        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final AnytimeContract contract = getContract(uri, Operation.UPDATE);
        final SQLiteDatabase db = database.getWritableDatabase();

        final int result = db.update(contract.getTable(), values, selection, selectionArgs);

        if (result > 0) {
            final Action1<Uri> notifier = createNotifier();

            notifier.accept(uri);

            for (Uri notificationUri : (List<Uri>) contract.getNotificationUris()) {
                notifier.accept(notificationUri);
            }
        }

        return result;
    }
}
