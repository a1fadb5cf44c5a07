/*
 * Describes one club photo; its URL and size variants may be null.
 */
package com.quanebex.afsdk

data class ClubPhotoResource( val id: Int, val clubProfileId: Int, val photoUrl: String?, val category: String, val photoSizes: PhotoSizesResource? )
