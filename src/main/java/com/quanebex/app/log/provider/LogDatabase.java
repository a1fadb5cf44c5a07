/*
 * Creates and versions the SQLite file that holds the logs table the log provider reads and
 * writes.
 */
package com.quanebex.app.log.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class LogDatabase extends SQLiteOpenHelper {
    public LogDatabase(Context context) {
        super(context, "log.db", null, 1);
    }

    private static String indexName(String name) {
        return name + "_index";
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // SQLite only applies auto_vacuum if it is set before the first table exists, so it runs
        // first. With FULL, pages freed by pruning are returned and the file shrinks.
        database.execSQL("PRAGMA auto_vacuum=FULL;");

        database.execSQL(
                "CREATE TABLE logs (" +
                        LogsContract.Field._ID.column + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        LogsContract.Field.THREAD_ID.column + " INTEGER NOT NULL," +
                        LogsContract.Field.MAIN.column + " BOOLEAN NOT NULL," +
                        LogsContract.Field.AT.column + " INTEGER NOT NULL," +
                        LogsContract.Field.PRIORITY.column + " INTEGER NOT NULL," +
                        LogsContract.Field.TAG.column + " TEXT," +
                        LogsContract.Field.MESSAGE.column + " TEXT," +
                        LogsContract.Field.ERROR.column + " TEXT)");
        // Index on the timestamp column, which dumps, newest-first queries and pruning all sort or
        // filter by.
        database.execSQL("CREATE INDEX " + indexName(LogsContract.Field.AT.column) + " ON logs(" + LogsContract.Field.AT.column + ")");

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersio, int newVersion) {
        // Any version change drops the index and the table and rebuilds them empty, so all stored
        // logs are discarded.
        database.execSQL("DROP INDEX IF EXISTS " + indexName(LogsContract.Field.AT.column));
        database.execSQL("DROP TABLE IF EXISTS logs");
        onCreate(database);
    }
}
