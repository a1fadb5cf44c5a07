/*
 * Maps a usage to its icon, colour and accessibility text resource ids, choosing the tanning set
 * when isTanning is true and the fitness set otherwise; JvmName fixes the Java class name for
 * these functions.
 */
@file:JvmName("UsageListItemHolderKt")

package com.quanebex.app.ui.usage.itemholder

import com.quanebex.app.R
import com.quanebex.app.domain.Usage

fun Usage.usageColor() =
        if (this.isTanning)
            R.color.afFtnsDkPnk
        else
            R.color.afFtnsFddMgnt

fun Usage.usageContentDescription() =
        if (this.isTanning) {
            R.string.onboarding_guide_keyfob_illustration
        } else {
            R.string.onboarding_guide_fitness_check_illustration
        }

fun Usage.usageIcon() =
        if (this.isTanning) {
            R.string.af_sun_stroke
        } else {
            R.string.af_run
        }
