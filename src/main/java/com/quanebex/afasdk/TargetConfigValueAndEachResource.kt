/*
 * Pairs a target configuration with a ValueAndEachDataResource payload as its data.
 */
package com.quanebex.afasdk

data class TargetConfigValueAndEachResource(
    override val targetType: Type,
    override val version: Int,
    override val dataType: DataType,
    override val data: ValueAndEachDataResource
) : TargetConfigResource()
