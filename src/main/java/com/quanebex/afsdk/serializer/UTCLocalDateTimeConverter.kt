/*
 * Gson converter for Joda LocalDateTime that accepts ISO date or date-time text. A date alone
 * gives midnight, and an offset is ignored, so 2021-03-04T05:06:07+02:00 reads as 05:06:07. Null
 * or blank gives null.
 */
package com.quanebex.afsdk.serializer

import com.fatboyindustrial.gsonjodatime.LocalDateTimeConverter
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.joda.time.LocalDateTime
import org.joda.time.format.ISODateTimeFormat

class UTCLocalDateTimeConverter : LocalDateTimeConverter() {
    private val dateTimeParser = ISODateTimeFormat.dateTimeParser()
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LocalDateTime? {
        return json?.asString?.takeIf { it.isNotBlank() }?.let { dateTimeParser.parseLocalDateTime(it) }
    }
}
