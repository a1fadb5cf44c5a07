// Stand-in for gson-jodatime, which no registry serves. Only what the app calls is here.
package com.fatboyindustrial.gsonjodatime;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import java.lang.reflect.Type;
import org.joda.time.LocalDateTime;
import org.joda.time.format.ISODateTimeFormat;

/** LocalDateTime as ISO 8601 text without zone, e.g. 2020-01-02T03:04:05.000; blank text reads as null. */
public class LocalDateTimeConverter implements JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {
    @Override
    public JsonElement serialize(LocalDateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return src == null ? JsonNull.INSTANCE : new JsonPrimitive(ISODateTimeFormat.dateTime().print(src));
    }

    @Override
    public LocalDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String text = json == null || json.isJsonNull() ? null : json.getAsString();
        if (text == null || text.trim().isEmpty()) return null;
        return ISODateTimeFormat.localDateOptionalTimeParser().parseLocalDateTime(text);
    }
}
