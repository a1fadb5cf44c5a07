package com.quanebex.app.api.models

/**
 * The network a club profile link points to. Stored and parceled by name.
 */
enum class ClubLinkType {
    FACEBOOK, INSTAGRAM, TWITTER, YOUTUBE, UNKNOWN
}
