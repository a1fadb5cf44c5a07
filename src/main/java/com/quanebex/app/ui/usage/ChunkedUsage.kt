/*
 * Represents one row of the usage list in one of three forms: a row wrapping a single Usage, a
 * month header built from a date, or a placeholder with neither. isHeader and isPlaceholder tell
 * these forms apart. The date accessors assume a header and fail on the other two forms. Headers
 * carry mutable visit and tanning counters and a collapsed flag that starts out true.
 */
package com.quanebex.app.ui.usage

import com.quanebex.app.domain.Usage
import org.joda.time.DateTime
import java.util.Locale

class ChunkedUsage private constructor(val usage: Usage?, private val chunkDate: DateTime?) {
    var visitCount: Int = 0
    var tanningCount: Int = 0

    constructor(usage: Usage) : this(usage, null) {}

    constructor(chunkDate: DateTime) : this(null, chunkDate) {}

    val chunkStart: DateTime
        get() = chunkDate!!.withDayOfMonth(1).withTimeAtStartOfDay()

    /**
     * Last millisecond of the header's month: move to the month's final day, take the start of
     * that day, add one day and subtract one millisecond. In a 30-day month this means day 30 at
     * start of day, plus one day, minus 1 ms.
     */
    val chunkEnd: DateTime
        get() {
            val endDay = chunkDate!!.dayOfMonth().maximumValue
            return chunkDate.withDayOfMonth(endDay).withTimeAtStartOfDay().plusDays(1).minusMillis(1)
        }

    /*
     * Set default state to collapsed
     */
    private var _isCollapsed = true

    val isCollapsed: Boolean
        get() = _isCollapsed

    val isHeader: Boolean
        get() = usage == null && chunkDate != null

    val isPlaceholder: Boolean
            get() = usage == null && chunkDate == null

    /**
     * Localized with the default locale, so callers comparing against this text must format their
     * own dates the same way.
     */
    val monthName: String
        get() = chunkDate!!.monthOfYear().getAsText(Locale.getDefault())

    val yearName: String
        get() = chunkDate!!.year().getAsText(Locale.getDefault())

    fun collapse() {
        setCollapsed(true)
    }

    fun expand() {
        setCollapsed(false)
    }

    private fun setCollapsed(isCollapsed: Boolean) {
        this._isCollapsed = isCollapsed
    }

    companion object {

        fun empty(): ChunkedUsage {
            return ChunkedUsage(null, null)
        }
    }
}
