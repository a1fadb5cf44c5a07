/*
 * Holds three optional values, each null unless set: a volume flag and user strings for enabling
 * or disabling audio.
 */
package com.quanebex.app.ui.videochat

data class HostDataTrackMessage(
    val isVolumeEnabled: Boolean? = null,
    val enableAudioForUser: String? = null,
    val disableAudioForUser: String? = null
)
