/*
 * Holds a task's id, instructions, optional attachment title and optional category.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

data class TaskResource(
    val id: Int,
    val type: Type?,
    val instructions: String,
    val attachmentTitle: String?
) {
    enum class Type {
        @SerializedName("Unknown")
        UNKNOWN,

        @SerializedName("General")
        GENERAL,

        @SerializedName("Nutrition")
        NUTRITION
    }
}
