package com.quanebex.app.domain

data class ClientGroup(
    val id: Int? = null,
    val name: String = "",
    val members: List<Int> = emptyList()
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy arguments.
     */
    val isNewGroup = id == null
    val count: Int get() = members.size
    /**
     * Returns the group id, or 0 if the group has no id yet.
     */
    val requiredId: Int get() = id ?: 0
}
