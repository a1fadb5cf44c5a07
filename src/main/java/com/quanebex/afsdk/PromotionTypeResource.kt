/*
 * Describes a promotion type by id, name and per-club limit, all nullable.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName

data class PromotionTypeResource(
        val id: Int?,
        val name: String?,
        val maxAllowedPerClub: String?) {

    /**
     * Gson reads and writes these constants as the JSON strings "1" through "4"; none of the
     * class's fields uses this enum.
     */
    enum class Type {
        @SerializedName("1")
        PROMOTION_CLUB_CORPORATE,
        @SerializedName("2")
        ANNOUNCEMENT_CLUB_CORPORATE,
        @SerializedName("3")
        PROMOTION_CLUB_CUSTOM,
        @SerializedName("4")
        NATIONAL_CAMPAIGN
    }

}
