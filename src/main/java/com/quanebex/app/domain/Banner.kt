/*
 * Pairs banner info with whether it was dismissed, and it is not dismissed unless stated
 * otherwise.
 */
package com.quanebex.app.domain

data class Banner(
    val info: BannerInfo,
    val isDismissed: Boolean = false
)
