/*
 * A Data subtype that carries an optional note and an integer value with its Units.
 */
package com.quanebex.app.domain

data class ValueAndUnitsData(override val note: String?,
                             val value: Int,
                             val units: Units) : Data()
