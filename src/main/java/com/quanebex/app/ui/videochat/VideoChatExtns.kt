/*
 * Extension helpers that map a nullable network quality level to an icon and a coarse description,
 * and build a participant's display label.
 */
package com.quanebex.app.ui.videochat

import android.content.Context
import com.quanebex.app.R
import com.quanebex.app.twilio.AfaParticipant
import com.twilio.video.NetworkQualityLevel

/**
 * Each of the six levels has its own icon. Null, or any other value, falls back to the unknown
 * icon.
 */
fun NetworkQualityLevel?.getIconResId(): Int {
    return when (this) {
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_ZERO -> R.drawable.ic_cell_empty_24px
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_ONE -> R.drawable.ic_cell_1_24px
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_TWO -> R.drawable.ic_cell_2_24px
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_THREE -> R.drawable.ic_cell_3_24px
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_FOUR -> R.drawable.ic_cell_4_24px
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_FIVE -> R.drawable.ic_cell_5_24px
        else -> R.drawable.ic_cell_unknown_24px
    }
}

/**
 * Groups the six levels into three bands: zero–one is bad, two–three medium, four–five good. For
 * example, THREE yields the medium string, and null yields unknown.
 */
fun NetworkQualityLevel?.getDescriptionResId(): Int {
    return when (this) {
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_ZERO,
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_ONE -> R.string.call_quality_bad
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_TWO,
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_THREE -> R.string.call_quality_medium
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_FOUR,
        NetworkQualityLevel.NETWORK_QUALITY_LEVEL_FIVE -> R.string.call_quality_good
        else -> R.string.call_quality_unknown
    }
}

/**
 * A host's name is formatted into the host string resource; every other type shows the bare name.
 */
fun AfaParticipant.getParticipantDisplayName(context: Context): String {
    return when (type) {
        AfaParticipant.Type.HOST -> context.getString(R.string.video_chat_room_participant_host, name)
        else -> name
    }
}
