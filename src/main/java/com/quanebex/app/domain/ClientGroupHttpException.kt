/*
 * Runtime exception that carries a group error type and uses that type's code as its message.
 */
package com.quanebex.app.domain

@SuppressWarnings("KotlinExceptionAlike")
class ClientGroupHttpException(val type: ClientGroupHttpErrorType) : RuntimeException(type.code)
