/*
 * Integration states whose JSON text, set through Gson's SerializedName, matches each constant's
 * name exactly.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName

enum class IntegrationStatus {
    @SerializedName("Enabled") Enabled,
    @SerializedName("Disabled") Disabled,
    @SerializedName("Failed") Failed,
}
