/*
 * Holds a count and duration for one SessionType, identified by a string id.
 */
package com.quanebex.app.domain

data class Inventory(val count: Int,
                     val duration: Int,
                     val type: SessionType,
                     val id: String)
