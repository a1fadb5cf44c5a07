/*
 * Sealed unchecked exception with MemberNotFound as its only subtype.
 */
package com.quanebex.app.domain

sealed class EvoltHttpException : RuntimeException() {
    class MemberNotFound : EvoltHttpException()
}
