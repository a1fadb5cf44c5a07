/*
 * Holds one club profile link: its URL, language, display text and link type.
 */
package com.quanebex.afsdk

data class ClubProfileLinkResource(
        val id: Int,
        val clubProfileId: Int,
        val language: String?,
        val url: String?,
        val type: ClubProfileLinkTypeResource?,
        val text: String?
)
