/*
 * TargetConfig variant whose payload is ValueData; dataType is passed in separately and is not
 * checked against the payload.
 */
package com.quanebex.app.domain

data class TargetConfigValue(override val targetType: TargetConfig.Type,
                             override val version: Int,
                             override val dataType: TargetConfig.DataType,
                             override val data: ValueData) : TargetConfig()
