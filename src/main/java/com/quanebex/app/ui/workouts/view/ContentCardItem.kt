/*
 * A list row: optional content card, header, AI card and rest-day flag.
 */
package com.quanebex.app.ui.workouts.view

class ContentCardItem(
    val contentCard: ContentCard? = null,
    val header: ContentCardHeader? = null,
    val isRestDay: Boolean = false,
    val aiContentCard: AiContentCard? = null
)
