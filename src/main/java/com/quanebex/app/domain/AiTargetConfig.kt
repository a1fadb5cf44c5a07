/*
 * Groups a data type, a target type and an integer version as plain values.
 */
package com.quanebex.app.domain

data class AiTargetConfig(
    val dataType: String,
    val targetType: String,
    val version: Int,
)
