/*
 * Group room token and delimiter; delimiter is empty if absent.
 */
package com.quanebex.app.domain

data class VideoChatRoomSettings(val token: String, val delimiter: String)
