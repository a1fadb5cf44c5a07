@file:JvmName("HeartRateKt")

package com.quanebex.app.domain.model

import androidx.annotation.ColorRes
import com.google.android.libraries.places.R

@get:ColorRes
val HeartRate.Zone.textColorResId: Int get() {
    // YELLOW, BLUE and LIGHT_GREY fall through to black text.
    return when (this) {
        HeartRate.Zone.RED, HeartRate.Zone.GREEN, HeartRate.Zone.GREY,
        HeartRate.Zone.UNKNOWN -> R.color.quantum_white_text
        else -> R.color.quantum_black_text
    }
}

@get:ColorRes
val HeartRate.Zone.backgroundColorResId: Int get() {
    // With no else branch, adding a Zone breaks compilation until it is mapped here.
    return when (this) {
        HeartRate.Zone.RED -> 2131099736
        HeartRate.Zone.YELLOW -> 2131099738
        HeartRate.Zone.GREEN -> 2131099734
        HeartRate.Zone.BLUE -> 2131099732
        HeartRate.Zone.GREY -> 2131099733
        HeartRate.Zone.LIGHT_GREY -> 2131099735
        HeartRate.Zone.UNKNOWN -> 2131099737
    }
}
