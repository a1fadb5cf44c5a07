/*
 * Labels a tag with a numeric id and a name, grouped under one Category such as MOVEMENT or
 * EQUIPMENT.
 */
package com.quanebex.app.domain

data class ExerciseTag(val id: Int, val category: Category, val name: String) {
    enum class Category {
        UNKNOWN,
        MOVEMENT,
        EQUIPMENT,
        BODYPART,
        PRODUCT,
        PROGRAM,
        CATEGORY,
        SUBCATEGORY,
        TYPE,
    }
}
