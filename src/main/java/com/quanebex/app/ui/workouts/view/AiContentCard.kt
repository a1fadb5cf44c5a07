/*
 * Wraps an AI content item so it can be shown as a workout card.
 */
package com.quanebex.app.ui.workouts.view

import com.quanebex.app.domain.AiContentItem

class AiContentCard(val contentItem: AiContentItem, private val isCoachCard: Boolean = false)
