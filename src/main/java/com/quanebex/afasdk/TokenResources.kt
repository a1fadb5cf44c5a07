/*
 * Pairs a token string with a URL, both required and non-null.
 */
package com.quanebex.afasdk

data class TokenResources(val token: String, val url: String)
