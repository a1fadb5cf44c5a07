/*
 * Pairs a global deprecation flag with a list of per-country deprecation windows.
 */
package com.quanebex.app.afmobileblobsdk

data class DeprecationInfo(val global: Boolean, val countries: List<CountryDeprecationInfo>)
