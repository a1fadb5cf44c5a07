/*
 * A Data subtype that carries an optional note, an integer value and an each flag.
 */
package com.quanebex.app.domain

data class ValueAndEachData(override val note: String?,
                             val value: Int,
                             val each: Boolean) : Data()
