/*
 * Keeps components in an in-memory map until they are removed; register hands back the key that
 * lookup and unregister need later.
 */
package com.quanebex.app.injection

class ScreenScopeStorage {
    private val components: MutableMap<String, Any> = mutableMapOf()

    fun register(component: Any): String {
        val key = component.javaClass.simpleName + "_" + Math.random()
        components[key] = component
        return key
    }


    @Suppress("UNCHECKED_CAST")
    fun <T> lookup(registerKey: String): T? {
        // The cast is unchecked, so a wrong T fails only where the value is used; an unknown key
        // yields null.
        return components[registerKey] as T?
    }

    fun unregister(registerKey: String) {
        components.remove(registerKey)
    }

}
