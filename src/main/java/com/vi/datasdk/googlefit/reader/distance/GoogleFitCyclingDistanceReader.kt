/*
 * Distance reader limited to the five Google Fit biking activity strings listed below.
 */
package com.vi.datasdk.googlefit.reader.distance

object GoogleFitCyclingDistanceReader : GoogleFitAbstractDistanceReader(
    activities = listOf(
        "biking",
        "biking.hand",
        "biking.mountain",
        "biking.road",
        "biking.utility"
    )
)
