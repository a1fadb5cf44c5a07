/*
 * Carries work and rest values sharing one unit, plus an optional note, as a DataResource variant.
 */
package com.quanebex.afasdk

data class WorkToRestDataResource(
    val workValue: Int,
    val restValue: Int,
    val units: UnitsResource,
    val note: String?
) : DataResource()
