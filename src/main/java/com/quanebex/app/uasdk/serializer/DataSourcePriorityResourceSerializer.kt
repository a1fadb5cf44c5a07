/*
 * Builds one DataSourcePriorityResource from a JSON object, taking `priority_type` and the ids of
 * the first `device` and first `remote_connection` entries under `_links`, and passing null as the
 * third constructor argument.
 */
package com.quanebex.app.uasdk.serializer

import com.quanebex.afsdk.serializer.asNullableString
import com.quanebex.app.uasdk.DataSourcePriorityResource
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DataSourcePriorityResourceSerializer : JsonDeserializer<DataSourcePriorityResource> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): DataSourcePriorityResource {

        val obj = json.asJsonObject

        val priorityType = obj.asNullableString("priority_type")

        // Without `_links` both ids fall back to null, so the destructured pair always has two
        // values.
        val (deviceId, remoteConnectionId) =
            obj.getAsJsonObject("_links")
                ?.let { relations ->
                    fun elementId(key: String): String? =
                        relations.getAsJsonArray(key)
                            ?.firstOrNull()
                            ?.asJsonObject
                            .asNullableString("id")
                    elementId("device") to elementId("remote_connection")
                }
                ?: (null to null)

        return DataSourcePriorityResource(
            deviceId,
            remoteConnectionId,
            null,
            priorityType,
        )
    }
}
