/*
 * Pairs a target configuration with a WorkToRestDataResource payload as its data.
 */
package com.quanebex.afasdk

data class TargetConfigWorkToRestResource(
    override val targetType: Type,
    override val version: Int,
    override val dataType: DataType,
    override val data: WorkToRestDataResource
) : TargetConfigResource()
