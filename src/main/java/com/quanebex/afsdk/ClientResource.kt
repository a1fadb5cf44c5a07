/*
 * Pairs a friend user with an optional chat record.
 */
package com.quanebex.afsdk

data class ClientResource( val friend: UserResource, val chat: ChatResource? )
