/*
 * Coach panel state, pairing the coach with their last chat message, plus error and loading.
 */
package com.quanebex.app.ui.gohome

import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.domain.Coach

data class CoachVM(val coach: Coach? = null, val lastMessage: ChatMessage? = null, val error: Throwable? = null, val isLoading: Boolean = false)
