/*
 * Holds a single bump date as a Joda-Time LocalDate, with no time or zone.
 */
package com.quanebex.afasdk

import org.joda.time.LocalDate

data class BumpResource(
        val bumpDate: LocalDate
)
