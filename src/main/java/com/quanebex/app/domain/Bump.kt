/*
 * Holds a single bump date as a Joda-Time LocalDate, with no time or zone.
 */
package com.quanebex.app.domain

import org.joda.time.LocalDate

data class Bump(val bumpDate: LocalDate)
