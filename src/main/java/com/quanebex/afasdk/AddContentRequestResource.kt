/*
 * Bundles a content id, its content type and a Joda date into one value.
 */
package com.quanebex.afasdk

import org.joda.time.LocalDate

data class AddContentRequestResource(
    val contentId: Int,
    val contentType: ContentTypeResource,
    val currentDay: LocalDate,
)
