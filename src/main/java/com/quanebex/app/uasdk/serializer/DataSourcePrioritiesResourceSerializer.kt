/*
 * Turns a JSON object into a DataSourcePrioritiesResource by reading the
 * `_embedded.data_source_priorities` array. Each element is handed back to the Gson context, so
 * whatever deserializer is registered for DataSourcePriorityResource builds the items before they
 * are filtered.
 */
package com.quanebex.app.uasdk.serializer

import com.quanebex.app.uasdk.DataSourcePrioritiesResource
import com.quanebex.app.uasdk.DataSourcePriorityResource
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Reads `_embedded.data_source_priorities`, keeping only `activity` priorities that have a connection.
 */
class DataSourcePrioritiesResourceSerializer : JsonDeserializer<DataSourcePrioritiesResource> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DataSourcePrioritiesResource {
        val obj = json.asJsonObject

        // A missing `_embedded`, a missing key or a non-array value all give null here, and
        // orEmpty turns that into an empty list, so the resource is never built with null.
        val dataSources =
            obj.getAsJsonObject("_embedded")?.let { em ->
                when {
                    em.has("data_source_priorities") -> {
                        val arr = em.get("data_source_priorities")
                        if (arr.isJsonArray) {
                            // The anonymous TypeToken subclass keeps the generic element type at
                            // runtime, so the context builds DataSourcePriorityResource items
                            // instead of raw maps.
                            val listType =
                                object : TypeToken<List<DataSourcePriorityResource>>() {}.type
                            val all = context.deserialize<List<DataSourcePriorityResource>>(arr as JsonArray, listType)
                            // For example, entries typed activity, activity and sleep, where the
                            // second has a null connectionId, leave only the first.
                            all?.filter {
                                it.priorityType == "activity" && it.connectionId != null
                            }
                        } else {
                            null
                        }
                    }
                    else -> null
                }
            }.orEmpty()

        return DataSourcePrioritiesResource(
            dataSources
        )
    }
}
