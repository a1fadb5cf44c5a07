/*
 * Plain data holder pairing a numeric content id with a name.
 */
package com.quanebex.afasdk

data class ContentResource(val id: Int, val name: String)
