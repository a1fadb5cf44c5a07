/*
 * Loads one value from a content query off the main thread and reloads it whenever the watched
 * uri, or any uri under it, changes. Each load asks queryFactory for a fresh query and hands the
 * cursor, placed on its first row, to cursorMapper. The last result is cached so a restart can
 * deliver it at once.
 */
package com.quanebex.app.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.quanebex.app.sql.Query;
import com.quanebex.app.utils.function.Func;
import com.quanebex.app.utils.function.Func1;

public class AsyncDataLoader<T> extends AsyncTaskLoader<T> {

    private final Func<Query> queryFactory;
    private final Func1<Cursor, T> cursorMapper;
    private final Uri uri;

    private Loader<T>.ForceLoadContentObserver observer;
    private T lastResult;

    public AsyncDataLoader(Context context,
                           Func<Query> queryFactory,
                           Func1<Cursor, T> cursorMapper,
                           Uri uri) {
        super(context);

        this.queryFactory = queryFactory;
        this.cursorMapper = cursorMapper;
        this.uri = uri;
    }

    @Override
    public void deliverResult(T data) {
        if (isReset()) {
            return;
        }

        if (isStarted()) {
            super.deliverResult(data);
        }

        // Cached even while stopped, so onStartLoading can deliver it.
        lastResult = data;
    }

    @Override
    public T loadInBackground() {
        final ContentResolver contentResolver = getContext().getContentResolver();
        final Query query = queryFactory.call();
        final Cursor cursor = contentResolver.query(query.uri, query.projection, query.selection, query.selectionArgs, query.sortOrder);

        T result = null;

        if (cursor != null) {
            // An empty or null cursor yields null. The cursor is closed right after mapping, so
            // the mapper must copy out what it needs.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                result = cursorMapper.apply(cursor);
            }

            cursor.close();
        }

        return result;
    }

    @Override
    protected void onReset() {
        onStopLoading();

        if (lastResult != null) {
            lastResult = null;
        }

        if (observer != null) {
            getContext().getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    @Override
    protected void onStartLoading() {
        if (lastResult != null) {
            deliverResult(lastResult);
        }

        if (observer == null) {
            observer = new ForceLoadContentObserver();

            // notifyForDescendants is true, so changes to item uris below this one also trigger a
            // reload.
            getContext().getContentResolver().registerContentObserver(uri, true, observer);
        }

        // Reloads when a change arrived while stopped or when nothing is cached. A null result
        // counts as nothing cached, so it is reloaded on every start.
        if (takeContentChanged() || lastResult == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}
