/*
 * Reflects over a PatchResource and returns a map from field name to value, keeping only fields
 * whose PatchParameter has include set. Nested PatchResource values become maps of their own, and
 * a null receiver gives an empty map. Every non-static field must be typed as PatchParameter or a
 * supertype, or serialization throws before anything is read.
 */
@file:JvmName("PatchParameterKt")

package com.quanebex.afsdk.patch

import java.lang.reflect.Modifier

fun PatchResource?.serialize(): Map<String, Any?> {
    val resource = this ?: return mapOf()

    val illegalFields = resource.javaClass.declaredFields
        .filter { !Modifier.isStatic(it.modifiers) }
        .filter { !it.type.isAssignableFrom(PatchParameter::class.java) }
    if (illegalFields.isNotEmpty()) {
        throw Exception("All fields on a patch resource must be PatchParameters")
    }

    return resource.javaClass.declaredFields
        .filter { !Modifier.isStatic(it.modifiers) }
        .map {
            // Kotlin backing fields are private, so reflection must open them before get.
            it.isAccessible = true
            it.name to it.get(resource) as PatchParameter<*>
        }
        .filter { it.second.include }
        .map {
            // Nested patch resources are serialized into maps of their own
            val data = it.second.data
            it.first to when (data) {
                // An included null stays in the map so the key is still sent.
                null -> null
                is PatchResource -> data.serialize()
                else -> data
            }
        }
        .toMap()
}
