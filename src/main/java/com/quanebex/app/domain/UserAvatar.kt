/*
 * Holds a user's avatar image bytes and MIME type, with equals and hashCode overridden so the byte
 * array is compared by content.
 */
package com.quanebex.app.domain

import java.util.Arrays

data class UserAvatar(
    val userId: Int = 0,
    val imageData: ByteArray,
    val mimeType: String
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as UserAvatar

    if (userId != other.userId) return false
    // A data class's generated equals would compare ByteArray references, so two avatars with
    // identical bytes in separate arrays would count as different.
    if (!Arrays.equals(imageData, other.imageData)) return false
    if (mimeType != other.mimeType) return false

    return true
  }

  override fun hashCode(): Int {
    var result = userId
    result = 31 * result + Arrays.hashCode(imageData)
    result = 31 * result + mimeType.hashCode()
    return result
  }
}
