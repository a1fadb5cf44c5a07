/*
 * Carries a single integer value and an optional note, as the plainest DataResource variant.
 */
package com.quanebex.afasdk

data class ValueDataResource(
    val value: Int,
    val note: String?
) : DataResource()
