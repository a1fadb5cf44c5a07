package com.quanebex.app.network;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Helper class for serializing objects with Gson
 */
public abstract class AppJsonSerializer<T> implements JsonSerializer<T>, JsonDeserializer<T> {
    /**
     * dateTimeParser accepts date-only or date-time text with an optional offset.
     * dateTimeFormatter always prints the full pattern yyyy-MM-dd'T'HH:mm:ss.SSSZZ.
     */
    protected DateTimeFormatter dateTimeParser = ISODateTimeFormat.dateTimeParser();
    protected DateTimeFormatter dateTimeFormatter = ISODateTimeFormat.dateTime();
    protected DateTimeFormatter dateFormatter = ISODateTimeFormat.date();

    //region [BOOLEAN]

    protected boolean getBoolean(JsonObject object, String key) {
        // A null object, a missing element, or an element that is JSON null all yield false,
        // so absent and false look the same.
        if (object == null) {
            return false;
        }
        JsonElement element = object.get(key);
        return element != null && !element.isJsonNull() && element.getAsBoolean();
    }

    //endregion

    //region [DOUBLE]

    protected double getDouble(JsonObject object, String key) {
        // A null object, a missing element or one that is JSON null yields 0, so absent and
        // zero look the same.
        if (object == null) {
            return 0;
        }
        JsonElement element = object.get(key);
        return element != null && !element.isJsonNull() ? element.getAsDouble() : 0;
    }

    //endregion

    //region [INTEGER]

    protected int getInt(JsonObject object, String key) {
        if (object == null) {
            return 0;
        }
        JsonElement element = object.get(key);
        return element != null && !element.isJsonNull() ? element.getAsInt() : 0;
    }

    //endregion

    //region [LONG]

    protected long getLong(JsonObject object, String key) {
        if (object == null) {
            return 0;
        }
        JsonElement element = object.get(key);
        return element != null && !element.isJsonNull() ? element.getAsLong() : 0;
    }

    //endregion

    //region [DATE]

    protected String toDateTimeString(DateTime dateTime) {
        return format(dateTime, dateTimeFormatter);
    }

    /**
     * Null in, null out, so optional dates serialize as null without a check at each call site.
     */
    protected String format(DateTime dateTime, DateTimeFormatter formatter) {
        return dateTime == null ? null : formatter.print(dateTime);
    }

    protected DateTime getDateTime(JsonObject object, String key) {
        return parseDateTime(object, key, dateTimeParser);
    }

    /**
     * A missing value and unparseable text both yield null; parse errors are never thrown to the
     * caller.
     */
    protected DateTime parseDateTime(JsonObject object, String key, DateTimeFormatter parser) {
        String dateStr = getString(object, key);
        if (dateStr == null) {
            return null;
        }

        try {
            return parser.parseDateTime(dateStr);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The same lenient date-time parser is used here, but only the date fields are kept.
     */
    protected LocalDate getLocalDate(JsonObject object, String key) {
        String dateStr = getString(object, key);
        if (dateStr == null) {
            return null;
        }

        try {
            return dateTimeParser.parseLocalDate(dateStr);
        } catch (Exception e) {
            return null;
        }
    }

    //endregion

    //region [STRING]

    protected String getString(JsonObject object, String key) {
        return getStringOrDefault(object, key, null);
    }

    /**
     * The default is returned for a null object, a missing key, or an element that is JSON
     * null.
     */
    protected String getStringOrDefault(JsonObject object, String key, String defaultValue) {
        if (object == null) {
            return defaultValue;
        }
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? defaultValue : element.getAsString();
    }

    //endregion
}
