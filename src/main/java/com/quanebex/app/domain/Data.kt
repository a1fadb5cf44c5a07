package com.quanebex.app.domain

/**
 * Sealed, so subtypes are fixed at compile time and `when` over them can be exhaustive.
 */
sealed class Data {

    /**
     * An optional note attached to the data.
     */
    abstract val note: String?
}
