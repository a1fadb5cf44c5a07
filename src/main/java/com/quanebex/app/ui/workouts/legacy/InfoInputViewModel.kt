/*
 * Holds a user's measurement-unit choice, height and weight, plus gender and birth date, which may
 * be null, as one immutable value.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.api.models.MeasureUnitsType
import com.quanebex.app.api.models.User
import org.joda.time.LocalDate

data class InfoInputViewModel(val measureUnitsType: MeasureUnitsType,
                              val height: Double,
                              val weight: Double,
                              val gender: User.Gender?,
                              val dateOfBirth: LocalDate?)
