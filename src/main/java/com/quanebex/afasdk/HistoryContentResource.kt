/*
 * One completed content entry: its type, an optional adherence response, the completion date and
 * the content.
 */
package com.quanebex.afasdk

import org.joda.time.LocalDate

data class HistoryContentResource(
        val id: Int,
        val contentType: ContentTypeResource,
        val response: AdherenceResource.Response?,
        val completedAt: LocalDate,
        val content: ContentResource
)
