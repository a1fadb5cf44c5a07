/*
 * Declares read-only access to a server URL and a session token.
 */
package com.vi.datasdk.repository

interface ViConfigRepository {
    val serverUrl: String
    val sessionToken: String
}
