/*
 * Known training class types, each with a display string that lookups and formatting match without
 * regard to case.
 */
package com.quanebex.app.domain

import com.quanebex.app.utils.kotlin.capitalizeWords
import java.util.Locale

enum class TrainingClassType(val value: String) {

    BASE("base"), BUILD("build"), BURN("burn"), SGT("Small Group Training");

    companion object {

        fun getByName(name: String?): TrainingClassType? {
            for (type in com.quanebex.app.domain.TrainingClassType.values()) {
                if (type.value.equals(name, true)) return type
            }
            return null
        }

        // Capitalizes the name only when it matches a known class type
        fun formatName(name: String?): String? {
            // Keeps the lowercased, word-capitalized form only when getByName matches the raw
            // input; otherwise, or for null, it returns name unchanged, so "yoga" stays "yoga".
            return name?.lowercase(Locale.getDefault())?.capitalizeWords()?.let { formatted ->
                getByName(name)?.let {
                    formatted
                }
            } ?: name
        }
    }
}
