/*
 * Bundles the per-country deprecation info with a separate global deprecation flag.
 */
package com.quanebex.app.domain

import com.quanebex.app.afmobileblobsdk.CountryDeprecationInfo

class DeprecationData(
    val deprecationInfo: CountryDeprecationInfo,
    val globalDeprecation: Boolean
)
