package com.quanebex.app.utils

import android.content.Context
import android.location.Location
import com.quanebex.app.api.models.Units

/**
 * The straight-line distance between two locations, formatted in the user's distance unit, e.g.
 * "3.1 mi" or "5 km".
 */
class Distance(private val from: Location, private val to: Location) {

    fun format(context: Context, units: Units?): String =
        UnitFormatter.create(context, units)
            .formatDistance(from.distanceTo(to).toDouble(), UnitFormatter.UnitLength.SHORT)
            .toString()
}
