/*
 * Device details returned by getDevice, where every field is nullable to allow for missing JSON
 * keys.
 */
package com.quanebex.app.uasdk

class UserDeviceResource(
    val name: String?,
    val description: String?,
    val manufacturer: String?,
    val model: String?
)
