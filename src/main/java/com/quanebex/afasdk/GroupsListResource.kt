/*
 * Holds the list of groups that GroupsClient.groups returns for a user id.
 */
package com.quanebex.afasdk

data class GroupsListResource(
        val groups: List<GroupResource>
)
