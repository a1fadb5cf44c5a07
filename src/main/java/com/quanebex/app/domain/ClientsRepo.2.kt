package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afsdk.ClientResource
import com.quanebex.app.api.models.ChatSession
import com.quanebex.app.api.models.Client

/**
 * With a null chatSession, the chat id and session are both left null.
 */
fun ClientResource.toModel(afa: AFA, chatSession: ChatSession?): Client = Client.Builder()
    .user(friend.toModel(afa))
    .setChatId(chatSession?.id)
    .setChatSession(chatSession)
    .build()
