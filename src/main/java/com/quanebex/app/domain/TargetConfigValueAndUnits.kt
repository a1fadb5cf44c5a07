/*
 * TargetConfig variant carrying ValueAndUnitsData; targetType, version and dataType are stored as
 * given, with nothing tying them to the payload.
 */
package com.quanebex.app.domain

data class TargetConfigValueAndUnits(override val targetType: TargetConfig.Type,
                                     override val version: Int,
                                     override val dataType: TargetConfig.DataType,
                                     override val data: ValueAndUnitsData) : TargetConfig()
