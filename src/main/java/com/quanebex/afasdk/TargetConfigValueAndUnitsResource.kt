/*
 * Pairs a target configuration with a ValueAndUnitsDataResource payload as its data.
 */
package com.quanebex.afasdk

data class TargetConfigValueAndUnitsResource(
    override val targetType: Type,
    override val version: Int,
    override val dataType: DataType,
    override val data: ValueAndUnitsDataResource
) : TargetConfigResource()
