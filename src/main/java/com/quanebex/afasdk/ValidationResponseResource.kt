/*
 * Wraps exactly one validated member, which is never null.
 */
package com.quanebex.afasdk

data class ValidationResponseResource(val member: ValidatedMemberResource)
