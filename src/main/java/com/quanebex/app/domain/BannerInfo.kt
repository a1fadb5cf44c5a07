/*
 * Holds a banner's text and links, and builds a sized image URL from imageUrl.
 */
package com.quanebex.app.domain

data class BannerInfo(
    val text: String,
    val promoUrl: String?,
    val imageUrl: String?,
    val header: String? = null,
    val description: String? = null,
) {
    /**
     * Returns null unless size is given and imageUrl is non-blank; e.g. "a.png" with size 64 gives
     * "a.png?size=64".
     */
    fun imageUrlWithSize(size: Int? = null): String? {
        return imageUrl.takeIf {
            size != null && !it.isNullOrBlank()
        }?.let {
            "$imageUrl?size=$size"
        }
    }
}
