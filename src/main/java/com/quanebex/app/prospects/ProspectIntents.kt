package com.quanebex.app.prospects

import android.content.Context
import android.content.Intent
import com.quanebex.app.api.models.User

/**
 * Returns an intent to launch the [ClubProfileActivity].
 *
 * @param context used to create the intent
 * @param user must contain membership with club set
 */
fun createClubProfileIntent(context: Context, user: User): Intent = ClubProfileActivity.newIntent(context, user.membership.club, user)
