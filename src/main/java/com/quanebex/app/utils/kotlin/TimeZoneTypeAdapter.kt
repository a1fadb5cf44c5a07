/*
 * Gson adapter that stores a TimeZone as its id string and builds it again on read. JSON null maps
 * to a null TimeZone in both directions.
 */
package com.quanebex.app.utils.kotlin

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.TimeZone

/**
 * Writes a TimeZone as its id ("America/Chicago") and reads it back with TimeZone.getTimeZone.
 */
class TimeZoneTypeAdapter : TypeAdapter<TimeZone>() {

    override fun write(out: JsonWriter, value: TimeZone?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.id)
        }
    }

    override fun read(reader: JsonReader): TimeZone? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // TimeZone.getTimeZone gives GMT for an id it does not know instead of failing, so an
        // unknown id reads back as GMT.
        return TimeZone.getTimeZone(reader.nextString())
    }
}
