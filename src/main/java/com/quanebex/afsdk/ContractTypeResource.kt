/*
 * Holds a contract type's display name and an enum id that Gson maps to and from numeric codes.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName

data class ContractTypeResource(
    val name: String,
    val id: Type?
) {
    enum class Type {
        /**
         * Codes run 0 through 15.
         */
        @SerializedName("0")
        INVALID,
        @SerializedName("1")
        DUES,
        @SerializedName("2")
        TANNING,
        @SerializedName("3")
        PERSONAL_TRAINING,
        @SerializedName("4")
        GROUP_EXERCISE,
        @SerializedName("5")
        TRIAL_MEMBERSHIP,
        @SerializedName("6")
        TRIAL_TANNING,
        @SerializedName("7")
        COMPLIMENTARY_MEMBERSHIP,
        @SerializedName("8")
        COMPLIMENTARY_TANNING,
        @SerializedName("9")
        CONCESSIONS,
        @SerializedName("10")
        PPV_MEMBERSHIP,
        @SerializedName("11")
        PPV_TANNING,
        @SerializedName("12")
        COACHING,
        @SerializedName("13")
        MASSAGE,
        @SerializedName("14")
        SMALL_GROUP_TRAINING,
        @SerializedName("15")
        TRIAL_COACHING
    }
}
