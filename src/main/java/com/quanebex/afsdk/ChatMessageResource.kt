/*
 * Holds one chat message, keeping its body as a generic JSON tree.
 */
package com.quanebex.afsdk

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Gson fills chatSessionId from either key.
 */
data class ChatMessageResource ( val id: String? = null, @SerializedName(value = "chatSessionId", alternate = ["chatId"]) val chatSessionId: String, val typeId: Int,val updatedAt: DateTime, val body: JsonElement?,val createdBy: UserResource )
