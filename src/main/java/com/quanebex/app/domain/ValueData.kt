/*
 * The plainest Data subtype here: an optional note plus a single integer value.
 */
package com.quanebex.app.domain

data class ValueData(override val note: String?, val value: Int) : Data()
