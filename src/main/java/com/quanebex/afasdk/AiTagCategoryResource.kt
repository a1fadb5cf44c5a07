/*
 * Lists the tag categories, and Gson maps each constant to its PascalCase SerializedName, such as
 * BODY_PART to BodyPart.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

enum class AiTagCategoryResource {
    /**
     * UNKNOWN is an ordinary named value, so Gson still reads an unmatched string as null rather
     * than UNKNOWN.
     */
    @SerializedName("Unknown") UNKNOWN,
    @SerializedName("Movement") MOVEMENT,
    @SerializedName("Equipment") EQUIPMENT,
    @SerializedName("BodyPart") BODY_PART,
    @SerializedName("Product") PRODUCT,
    @SerializedName("Program") PROGRAM,
    @SerializedName("Category") CATEGORY,
    @SerializedName("Subcategory") SUBCATEGORY,
    @SerializedName("Type") TYPE,
}
