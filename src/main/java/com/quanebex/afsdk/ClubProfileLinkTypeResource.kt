/*
 * Wraps a link's type id, which Gson reads from JSON into the nested Type enum.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName

data class ClubProfileLinkTypeResource(
        val id: Type?
) {
    /**
     * Gson matches each incoming value against these SerializedName strings, so an unlisted id
     * leaves id null.
     */
    enum class Type {
        @SerializedName("1")
        FACEBOOK,
        @SerializedName("3")
        INSTAGRAM,
        @SerializedName("5")
        TWITTER,
        @SerializedName("7")
        YOUTUBE
    }
}
