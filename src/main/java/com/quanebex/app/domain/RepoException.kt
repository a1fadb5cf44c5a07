package com.quanebex.app.domain

import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.isNoNetworkConnection

/**
 * Repo exception wrapper.
 *
 * Tells chat session and network errors apart by its cause.
 */
class RepoException(message: String? = null, cause: Throwable? = null)
    : RuntimeException(message, cause) {

    /**
     * A null cause or message becomes the text "null" before comparing with
     * ErrorType.CHAT_SESSION_NULL.toString().
     */
    val isChatSessionNull: Boolean
        get() = cause?.message.toString() == ErrorType.CHAT_SESSION_NULL.toString()



    val isNetworkError: Boolean
        get() {
            return cause.isNoNetworkConnection()
        }

}
