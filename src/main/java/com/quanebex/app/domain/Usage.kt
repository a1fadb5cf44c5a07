package com.quanebex.app.domain

import com.quanebex.app.api.models.Club
import com.quanebex.app.utils.kotlin.withZoneOrDefault
import java.util.TimeZone
import org.joda.time.DateTime

/**
 * date stays private, so callers only see it through dateWithTimeZone, already moved into a zone.
 */
data class Usage(
    private val date : DateTime,

    val timeZone : TimeZone?,

    val club : Club?,
    val isTanning : Boolean) {

    /**
     * The date moved to [timeZone], or to a default zone when there is none
     */
    val dateWithTimeZone : DateTime
        get() = date.withZoneOrDefault(timeZone)
}
