/*
 * Group body with an id that defaults to null, a name and integer users.
 */
package com.quanebex.afasdk

data class GroupResource(
        val id: Int? = null,
        val name: String,
        val users: List<Int>
)
