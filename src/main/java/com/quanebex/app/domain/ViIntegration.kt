/*
 * Wraps a single ViToken and is marked @Keep, so code shrinking leaves the class in place.
 */
package com.quanebex.app.domain

import androidx.annotation.Keep

@Keep
data class ViIntegration(
    val viToken : ViToken
)
