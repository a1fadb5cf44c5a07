/*
 * Describes one localized promotion with its type, title, message, language and culture code; only
 * the link URL and link text may be null.
 */
package com.quanebex.afsdk

data class PromotionResource(val id: Int,
                             val promotionType: PromotionTypeResource,
                             val title: String,
                             val message: String,
                             val language: String,
                             val cultureIsoCode: String,
                             val linkUrl: String?,
                             val linkText: String?)
