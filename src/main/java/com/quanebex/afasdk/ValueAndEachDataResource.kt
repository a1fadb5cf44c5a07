/*
 * Carries one integer value with an each flag and an optional note, as a DataResource variant.
 */
package com.quanebex.afasdk

data class ValueAndEachDataResource(
    val value: Int,
    val each: Boolean,
    val note: String?
) : DataResource()
