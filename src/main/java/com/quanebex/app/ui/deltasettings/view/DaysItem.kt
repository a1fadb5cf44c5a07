/*
 * One checkable workout-day row with its label resource and checked state.
 */
package com.quanebex.app.ui.deltasettings.view

import com.quanebex.app.domain.WorkoutDays

data class DaysItem(val days: WorkoutDays, val dayTextResId: Int, val isChecked: Boolean)
