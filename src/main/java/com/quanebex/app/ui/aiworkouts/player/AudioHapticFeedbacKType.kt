/*
 * Names the two feedback kinds, a long beep and a short beep.
 */
package com.quanebex.app.ui.aiworkouts.player

enum class AudioHapticFeedbacKType {
    LONG_BEEP,
    SHORT_BEEP
}
