/*
 * Gson converter that moves each DateTime to UTC before the inherited serializer writes it, so
 * 10:00+02:00 is written as 08:00Z. Reading stays inherited.
 */
package com.quanebex.afsdk.serializer

import com.fatboyindustrial.gsonjodatime.DateTimeConverter
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class UTCDateTimeConverter: DateTimeConverter() {
    override fun serialize(
        src: DateTime?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return super.serialize(src?.withZone(DateTimeZone.UTC), typeOfSrc, context)
    }
}
