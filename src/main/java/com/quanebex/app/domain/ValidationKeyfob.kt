/*
 * Pairs a keyfob string with an optional last name and birth date.
 */
package com.quanebex.app.domain

import org.joda.time.LocalDate

data class ValidationKeyfob(val keyfob: String,
                            val lastName: String?,
                            val dateOfBirth: LocalDate?)
