package com.quanebex.app.utils.kotlin

import android.content.Context
import com.vi.datasdk.R
import com.quanebex.app.api.models.Club

/**
 * Builds a name for the club that includes it's status
 */
fun Club.nameWithStatus(context: Context) = "$name${this.statusSuffix(context)}"

/**
 * PRESALE and COMING_SOON share one localized suffix; any other status gives an empty string, so
 * the name is left as it is.
 */
fun Club.statusSuffix(context: Context) = when (this.status) {
    Club.ClubStatus.PRESALE, Club.ClubStatus.COMING_SOON -> " (${context.getString(R.string.club_status_coming_soon)})"
    else -> ""
}
