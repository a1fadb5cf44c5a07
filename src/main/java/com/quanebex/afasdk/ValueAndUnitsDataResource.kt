/*
 * Carries one integer value with its units and an optional note, as a DataResource variant.
 */
package com.quanebex.afasdk

data class ValueAndUnitsDataResource(
    val value: Int,
    val units: UnitsResource,
    val note: String?
) : DataResource()
