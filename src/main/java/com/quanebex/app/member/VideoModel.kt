/*
 * Immutable value holder for a video's details, player ids, readiness flag and volume; equality
 * compares every field.
 */
package com.quanebex.app.member

data class VideoModel (val  title: String,val videoUrl: String,val videoDuration: Int,val videoWidth: Int, val videoHeight: Int, val thumbUrl: String, val stableKey : String,val uniquePlayerId: String, val isVideoReadyToPlay: Boolean,val soundVolume : Float)
