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
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

/** LocalDate as ISO 8601 text, e.g. 2020-01-02; blank text reads as null. */
public class LocalDateConverter implements JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
    @Override
    public JsonElement serialize(LocalDate src, Type typeOfSrc, JsonSerializationContext context) {
        return src == null ? JsonNull.INSTANCE : new JsonPrimitive(ISODateTimeFormat.date().print(src));
    }

    @Override
    public LocalDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String text = json == null || json.isJsonNull() ? null : json.getAsString();
        if (text == null || text.trim().isEmpty()) return null;
        return ISODateTimeFormat.localDateParser().parseLocalDate(text);
    }
}
