/*
 * Gson target for down.json; downUntil is left null when the field is absent.
 */
package com.quanebex.app.afmobileblobsdk

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class AzureStatusResource(@SerializedName("downUntil") var downUntil: DateTime?)
