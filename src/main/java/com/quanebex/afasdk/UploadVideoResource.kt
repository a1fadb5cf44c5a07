/*
 * Video upload reply that combines the video URL, a thumbnail image, the size and the duration.
 */
package com.quanebex.afasdk

data class UploadVideoResource(
        val videoUrl: String,
        val thumbnail: UploadMediaResource,
        val width: Int,
        val height: Int,
        val duration: Int
)
