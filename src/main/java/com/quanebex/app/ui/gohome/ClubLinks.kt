/*
 * Holds four optional club links, one per social network, each defaulting to null.
 */
package com.quanebex.app.ui.gohome

import com.quanebex.app.api.models.ClubLink

data class ClubLinks(
    val facebookClubLink: ClubLink? = null,
    val instagramClubLink: ClubLink? = null,
    val twitterClubLink: ClubLink? = null,
    val youtubeClubLink: ClubLink? = null
)
