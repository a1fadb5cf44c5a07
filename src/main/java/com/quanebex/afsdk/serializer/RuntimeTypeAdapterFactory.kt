package com.quanebex.afsdk.serializer

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes baseType through the registered subtypes, picked by the label in the
 * typeFieldName member. With maintainType the subtypes carry that member themselves: it is left in
 * the JSON they read and not added when writing; otherwise it is removed on read and added on
 * write. Labels and subtypes without a registration fail with a JsonParseException.
 */
class RuntimeTypeAdapterFactory<T : Any> private constructor(
    private val baseType: Class<T>,
    private val typeFieldName: String,
    private val maintainType: Boolean
) : TypeAdapterFactory {
    private val labelToSubtype = LinkedHashMap<String, Class<out T>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    companion object {
        @JvmStatic
        fun <T : Any> of(baseType: Class<T>, typeFieldName: String, maintainType: Boolean) =
            RuntimeTypeAdapterFactory(baseType, typeFieldName, maintainType)
    }

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        if (type.rawType != baseType) return null
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        val delegates: Map<Class<*>, TypeAdapter<*>> =
            subtypeToLabel.keys.associateWith { gson.getDelegateAdapter(this, TypeToken.get(it)) }

        @Suppress("UNCHECKED_CAST")
        return object : TypeAdapter<Any>() {
            override fun write(out: JsonWriter, value: Any) {
                val label = subtypeToLabel[value.javaClass]
                    ?: throw JsonParseException("cannot serialize ${value.javaClass.name}; was it registered?")
                val tree = (delegates.getValue(value.javaClass) as TypeAdapter<Any>).toJsonTree(value).asJsonObject
                if (!maintainType) tree.add(typeFieldName, JsonPrimitive(label))
                elementAdapter.write(out, tree)
            }

            override fun read(reader: JsonReader): Any? {
                val tree = elementAdapter.read(reader).asJsonObject
                val labelElement = (if (maintainType) tree.get(typeFieldName) else tree.remove(typeFieldName))
                    ?: throw JsonParseException("cannot deserialize $baseType: no member named $typeFieldName")
                val subtype = labelToSubtype[labelElement.asString]
                    ?: throw JsonParseException("cannot deserialize $baseType subtype named ${labelElement.asString}")
                return delegates.getValue(subtype).fromJsonTree(tree)
            }
        }.nullSafe() as TypeAdapter<R>
    }
}
