/*
 * Holds a document type's name, addendum flag and an enum id that Gson maps from numeric codes.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName

data class DocumentTypeResource(
    val name: String,
    val id: Type?,
    val isAddendum: Boolean
) {
    /**
     * Codes skip 8, so a wire value of 8, like any unmatched code, reads as a null id.
     */
    enum class Type {
        @SerializedName("0")
        INVALID,
        @SerializedName("1")
        NEW_AGREEMENT,
        @SerializedName("2")
        SWITCH_PLAN,
        @SerializedName("3")
        EXTEND_RENEW,
        @SerializedName("4")
        CHANGE_PAYMENT_METHOD,
        @SerializedName("5")
        CANCEL_AGREEMENT,
        @SerializedName("6")
        NEW_AGREEMENT_FOR_INACTIVE,
        @SerializedName("7")
        FREEZE_AGREEMENT,
        @SerializedName("9")
        DELETE_FREEZE_AGREEMENT
    }
}
