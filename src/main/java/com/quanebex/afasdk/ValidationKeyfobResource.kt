/*
 * A required keyfob value with an optional last name and a Joda-Time birth date that has no time
 * zone.
 */
package com.quanebex.afasdk

import org.joda.time.LocalDate

data class ValidationKeyfobResource(
    val keyfob: String,
    val lastName: String?,
    val dateOfBirth: LocalDate?
)
