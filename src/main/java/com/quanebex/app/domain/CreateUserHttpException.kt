package com.quanebex.app.domain

/**
 * Exception carrying a user creation error; its message is the error's code
 *
 * @property type Identifier for the user creation error
 */
class CreateUserHttpException(
    val type: CreateUserErrorType
) : RuntimeException(type.code)
