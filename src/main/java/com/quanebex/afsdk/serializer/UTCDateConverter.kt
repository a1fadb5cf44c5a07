/*
 * Gson converter for Joda LocalDate that parses with the ISO date-time parser, so a full timestamp
 * such as 2021-03-04T23:00:00Z yields the written date 2021-03-04. Null or blank text gives null.
 */
package com.quanebex.afsdk.serializer

import com.fatboyindustrial.gsonjodatime.LocalDateConverter
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

class UTCDateConverter : LocalDateConverter() {
    private val dateTimeParser = ISODateTimeFormat.dateTimeParser()
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LocalDate? {
        return json?.asString?.takeIf { it.isNotBlank() }?.let { dateTimeParser.parseLocalDate(it) }
    }
}
