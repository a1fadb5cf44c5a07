/*
 * Wraps a single URL that may be null.
 */
package com.quanebex.afasdk

data class UrlResource(val url: String?)
