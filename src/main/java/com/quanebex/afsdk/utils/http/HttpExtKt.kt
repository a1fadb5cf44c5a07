/*
 * Adds or strips the bearer prefix on token strings, and removeBearer passes a null token through
 * as null.
 */
package com.quanebex.afsdk.utils.http

private const val BEARER_PREFIX = "Bearer "

fun bearer(token: String): String {
    return "${BEARER_PREFIX}${token}"
}

fun removeBearer(token: String?) = token?.removePrefix(BEARER_PREFIX)
