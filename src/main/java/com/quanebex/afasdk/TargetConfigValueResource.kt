/*
 * Pairs a target configuration with a ValueDataResource payload as its data.
 */
package com.quanebex.afasdk

data class TargetConfigValueResource(
    override val targetType: Type,
    override val version: Int,
    override val dataType: DataType,
    override val data: ValueDataResource
) : TargetConfigResource()
