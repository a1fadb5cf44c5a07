/*
 * Distance reader limited to seven Google Fit activity strings: four walking kinds and three
 * running kinds.
 */
package com.vi.datasdk.googlefit.reader.distance

object GoogleFitWalkingRunningDistanceReader : GoogleFitAbstractDistanceReader(
    activities = listOf(
        "walking",
        "walking.fitness",
        "walking.nordic",
        "walking.stroller",
        "running",
        "running.jogging",
        "running.sand"
    )
)
