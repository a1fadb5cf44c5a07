/*
 * Wraps a single group in its group field, as GroupsClient returns it.
 */
package com.quanebex.afasdk

data class GroupResponse(
        val group: GroupResource
)
