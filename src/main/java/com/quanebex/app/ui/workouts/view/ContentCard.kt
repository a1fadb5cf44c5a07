/*
 * Pairs a content item with a flag marking it as today's.
 */
package com.quanebex.app.ui.workouts.view

import com.quanebex.app.domain.ContentItem

class ContentCard(val contentItem: ContentItem, val isToday: Boolean = false)
