/*
 * Requests Twilio video tokens from the SDK for a user session or a group room, mapping responses
 * into app types.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.GroupTokenRequestResource
import com.quanebex.afasdk.TokenRequestResource

import io.reactivex.Single

class VideoChatRepo(private val afa: AFA) {

    fun fetchTwilioAccessToken(userSessionId: String): Single<String> {
        return afa.twilio.videoChatToken(TokenRequestResource(userSessionId)).map { it.token }
    }

    fun fetchGroupTwilioAccessToken(roomName: String): Single<VideoChatRoomSettings> {
        return afa.twilio
            .videoGroupChatToken(GroupTokenRequestResource(roomName, GroupTokenRequestResource.ChatRole.PARTICIPANT))
            .map { VideoChatRoomSettings(it.token, it.delimiter ?: "") }
    }
}
