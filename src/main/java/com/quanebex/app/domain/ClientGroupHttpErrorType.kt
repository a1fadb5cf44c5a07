/*
 * Maps server error codes to group error types, and findByCode returns null for a null or
 * unmatched code.
 */
package com.quanebex.app.domain

enum class ClientGroupHttpErrorType(val code: String) {
    DUPLICATE_NAME("GroupNameAlreadyExists");

    companion object {
        fun findByCode(code: String?): ClientGroupHttpErrorType? = values().find { it.code == code }
    }
}
