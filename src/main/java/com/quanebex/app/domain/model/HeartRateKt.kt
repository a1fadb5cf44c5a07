/*
 * Extension properties that map each heart rate Zone to color resources, one for its text and one
 * for its background. Text colors come from the imported places library R class, while background
 * colors come from the app's own R class.
 */
@file:JvmName("HeartRateKt")

package com.quanebex.app.domain.model

import androidx.annotation.ColorRes
import com.google.android.libraries.places.R

@get:ColorRes
val HeartRate.Zone.textColorResId: Int get() {
    return when (this) {
        // These four zones get white text and the remaining zones get black text.
        HeartRate.Zone.RED, HeartRate.Zone.GREEN, HeartRate.Zone.GREY,
        HeartRate.Zone.UNKNOWN -> R.color.quantum_white_text
        else -> R.color.quantum_black_text
    }
}

@get:ColorRes
val HeartRate.Zone.backgroundColorResId: Int get() {
    // The when covers every Zone, so adding a Zone forces a new branch here.
    return when (this) {
        HeartRate.Zone.RED -> com.quanebex.app.R.color.heart_rate_zone_red
        HeartRate.Zone.YELLOW -> com.quanebex.app.R.color.heart_rate_zone_yellow
        HeartRate.Zone.GREEN -> com.quanebex.app.R.color.heart_rate_zone_green
        HeartRate.Zone.BLUE -> com.quanebex.app.R.color.heart_rate_zone_blue
        HeartRate.Zone.GREY -> com.quanebex.app.R.color.heart_rate_zone_gray
        HeartRate.Zone.LIGHT_GREY -> com.quanebex.app.R.color.heart_rate_zone_light_gray
        HeartRate.Zone.UNKNOWN -> com.quanebex.app.R.color.heart_rate_zone_unknown
    }
}
