/*
 * Carries the content item the workout screen opens for, read from the fragment arguments.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.domain.ContentItem

data class WorkoutModel(val contentItem: ContentItem)
