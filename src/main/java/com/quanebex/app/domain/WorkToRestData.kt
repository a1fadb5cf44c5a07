/*
 * Data subtype with work and rest amounts measured in units.
 */
package com.quanebex.app.domain

data class WorkToRestData(
    override val note: String?,
    val workValue: Int,
    val restValue: Int,
    val units: Units
) : Data()
