/*
 * Holds an avatar image as a MIME type plus a data string, both required.
 */
package com.quanebex.afsdk

data class AvatarResource(
    val mimeType: String,
    val data: String
)
