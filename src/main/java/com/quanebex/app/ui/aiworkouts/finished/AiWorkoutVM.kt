/*
 * Pairs a content item with its exercise rows and gives value semantics over both. Equality, hash
 * and text use both properties, including the private contentItem.
 */
package com.quanebex.app.ui.aiworkouts.finished

import com.quanebex.app.domain.AiContentItem
import com.quanebex.app.ui.aiworkouts.preview.view.AiExerciseItem

class AiWorkoutVM(private val contentItem: AiContentItem, val exerciseItemsList: List<AiExerciseItem>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AiWorkoutVM) return false

        if (contentItem != other.contentItem) return false
        if (exerciseItemsList != other.exerciseItemsList) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields equals compares, with the usual 31 multiplier, so equal
        // instances hash alike.
        var result = contentItem.hashCode()
        result = 31 * result + exerciseItemsList.hashCode()
        return result
    }

    override fun toString(): String {
        return "AiWorkoutVM(contentItem=$contentItem, exerciseItemsList=$exerciseItemsList)"
    }
}
