/*
 * Bundles a video file with its thumbnail file, duration and dimensions.
 */
package com.quanebex.app.domain

import java.io.File

data class AfaVideo(
    val video: File,
    val thumbnail: File,
    val videoDuration: Int,
    val videoHeight: Int,
    val videoWidth: Int
)
