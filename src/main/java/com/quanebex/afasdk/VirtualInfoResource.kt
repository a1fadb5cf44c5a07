/*
 * Holds the room name used for a virtual session.
 */
package com.quanebex.afasdk

data class VirtualInfoResource(
    val roomName: String
)
