/*
 * Plain Exception subclass carrying no message, cause or extra fields.
 */
package com.quanebex.app.domain

class CreateUserDuplicateException : Exception()
