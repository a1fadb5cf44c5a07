/*
 * One preview entry: a failure flag, the recipient user and their chat message.
 */
package com.quanebex.afasdk

import com.quanebex.afsdk.ChatMessageResource
import com.quanebex.afsdk.UserResource

data class BulkMessageStatusResource(
        val failed: Boolean,
        val recipient: UserResource,
        val chatMessage: ChatMessageResource
)
