/*
 * Banner text with optional promotion and image URLs, both of which may be null.
 */
package com.quanebex.afasdk

data class BannerResource(val text: String, val promoUrl: String?, val imageUrl: String?)
