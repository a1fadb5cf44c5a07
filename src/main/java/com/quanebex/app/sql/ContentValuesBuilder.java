/*
 * Chains typed puts into one ContentValues for a row, converting Joda dates to the forms
 * AliasCursor reads back.
 */
package com.quanebex.app.sql;

import android.content.ContentValues;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class ContentValuesBuilder {

    ContentValues values;

    public ContentValuesBuilder() {
        values = new ContentValues();
    }

    public ContentValues build() {
        // Returns the held instance itself, so further puts on this builder still change a
        // ContentValues that was already returned.
        return values;
    }

    public ContentValuesBuilder putBoolean(String column, Boolean value) {
        // A null value is stored as an explicit null entry, which writes SQL NULL rather than
        // leaving the column out.
        values.put(column, value);
        return this;
    }

    public ContentValuesBuilder putDouble(String column, Double value) {
        values.put(column, value);
        return this;
    }

    public ContentValuesBuilder putInteger(String column, Integer value) {
        values.put(column, value);
        return this;
    }

    public ContentValuesBuilder putString(String column, String value) {
        values.put(column, value);
        return this;
    }

    // Stored as epoch milliseconds
    public ContentValuesBuilder putDateTime(String column, DateTime value) {
        values.put(column, value == null ? null : value.getMillis());
        return this;
    }

    // Stored as an ISO date string
    public ContentValuesBuilder putLocalDate(String column, LocalDate value) {
        values.put(column, value == null ? null : value.toString());
        return this;
    }

}
