/*
 * Reads a string member, falling back to defaultValue when absent, null or JSON null.
 */
@file:JvmName("JsonExtKt")

package com.quanebex.afsdk.serializer

import com.google.gson.JsonObject

fun JsonObject?.asNullableString(name: String, defaultValue: String? = null): String? {
    return this?.get(name)?.takeIf { !it.isJsonNull }?.asString ?: defaultValue
}
