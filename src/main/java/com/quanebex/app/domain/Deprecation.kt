/*
 * Pairs a deprecation flag with the text reasons that go with it.
 */
package com.quanebex.app.domain

data class Deprecation(
    val isDeprecated: Boolean,
    val reasons: List<String>
)
