/*
 * Unwraps the profile payload, parsing its inner "user" object into UserResource, or returning
 * null when that member is missing.
 */
package com.quanebex.app.fitbitsdk.serializer

import com.quanebex.app.fitbitsdk.UserResource
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class UserResourceSerializer : JsonDeserializer<UserResource> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UserResource? {
        // This throws if the payload is not a JSON object.
        val jsonObject = json.getAsJsonObject()
        // The profile payload wraps the user fields in a "user" object
        return if (jsonObject.has("user")) {
            val userObject = jsonObject.getAsJsonObject("user")
            // A plain Gson is used, so it does not call back into this adapter, and it also lacks
            // the DateTime converter.
            Gson().fromJson<UserResource>(userObject, typeOfT)
        } else null
    }
}
