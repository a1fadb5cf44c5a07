/*
 * Converts between the SDK measurements resource and the domain model by copying height, weight
 * and record date. toResource passes null for the resource's two unnamed middle arguments.
 */
@file:JvmName("MeasurementsRepoKt")

package com.quanebex.app.domain

import com.quanebex.afsdk.MeasurementsResource

fun MeasurementsResource.toModel(): Measurements = Measurements(
        height = height,
        weight = weight,
        recordDate = recordDate
)

fun Measurements.toResource(): MeasurementsResource =
    MeasurementsResource(
            height = height,
            weight = weight,
            null,
            null,
            recordDate = recordDate
    )
