/*
 * Wraps a Cursor so callers read columns by name, with an optional alias prefix, and converts
 * stored values to Joda types. Every String-named getter resolves its index through
 * getColumnIndexFor, so the alias applies to all of them.
 */
package com.quanebex.app.sql;

import android.database.Cursor;
import android.database.CursorWrapper;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class AliasCursor extends CursorWrapper {

    String alias;

    public AliasCursor(Cursor cursor, String alias) {
        super(cursor);
        this.alias = alias;
    }

    // Column names are prefixed with "<alias>_" when an alias is set
    public int getColumnIndexFor(String column) {
        // For example, alias "u" and column "email" look up u_email; a column the cursor lacks
        // yields -1 from getColumnIndex.
        return getColumnIndex(alias == null ? column : alias + '_' + column);
    }

    public boolean hasPositiveInt(String column) {
        return getInt(column) > 0;
    }

    public DateTime getDateTime(String column) {
        int index = getColumnIndexFor(column);
        // Reads epoch milliseconds, as putDateTime writes them, into a DateTime in the default
        // time zone; a null column gives null.
        return isNull(index) ? null : new DateTime(getLong(index));
    }

    public double getDouble(String column) {
        return getDouble(getColumnIndexFor(column));
    }

    public int getInt(String column) {
        return getInt(getColumnIndexFor(column));
    }

    public LocalDate getLocalDate(String column) {
        int index = getColumnIndexFor(column);
        // Parses the ISO date text that putLocalDate writes.
        return isNull(index) ? null : LocalDate.parse(getString(index));
    }

    public String getString(String column) {
        return getString(getColumnIndexFor(column));
    }

    public DateTime getDateTimeUtc(String column) {
        int index = getColumnIndexFor(column);
        // Reads the same milliseconds as getDateTime but pins the result to UTC.
        return isNull(index)
                ? null
                : new DateTime(getLong(index), DateTimeZone.UTC);
    }

    public boolean isColumnNull(String column) {
        return isNull(getColumnIndexFor(column));
    }
}
