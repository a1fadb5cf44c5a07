/*
 * Tag with a numeric id, a category and a name, where Gson maps the category string to an enum
 * constant.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

data class ExerciseTagResource(val id: Int, val category: Category, val name: String) {
    @Suppress("Unused")
    enum class Category {
        @SerializedName("Unknown")
        UNKNOWN,

        @SerializedName("Movement")
        MOVEMENT,

        @SerializedName("Equipment")
        EQUIPMENT,

        @SerializedName("BodyPart")
        BODYPART,

        @SerializedName("Product")
        PRODUCT,

        @SerializedName("Program")
        PROGRAM,

        @SerializedName("Category")
        CATEGORY,

        @SerializedName("Subcategory")
        SUBCATEGORY,

        @SerializedName("Type")
        TYPE
    }
}
