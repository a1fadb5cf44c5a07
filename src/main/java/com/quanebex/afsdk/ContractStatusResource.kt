/*
 * Holds a status name and a coded status type decoded by Gson.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName

data class ContractStatusResource(
        val name: String,
        val id: Type?
) {
    /**
     * Gson maps the JSON values "1" through "8" to these constants by their SerializedName.
     */
    enum class Type {
        @SerializedName("1") ACTIVE,
        @SerializedName("2") CANCELED,
        @SerializedName("3") EXPIRED,
        @SerializedName("4") WRITE_OFF,
        @SerializedName("5") FROZEN,
        @SerializedName("6") INACTIVE,
        @SerializedName("7") TRANSFER,
        @SerializedName("8") DELETED
    }
}
