/*
 * One row of the activity card list; the adapter picks the card layout from which fields are set.
 */
package com.quanebex.app.ui.gohome.view

import com.quanebex.app.domain.AiContentItem
import com.quanebex.app.domain.ContentItem
import org.joda.time.LocalDate

class UserActivityCardItem(
    val contentItem: ContentItem? = null,
    val headerDate: LocalDate? = null,
    val isRestDay: Boolean = false,
    val aiContentItem: AiContentItem? = null,
)
