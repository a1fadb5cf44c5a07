package com.vi.datasdk.error

/**
 * Why a data extraction attempt did not send its data.
 */
enum class ViDataExtractionError {
    /** The server answered 401: the session token must be refreshed before retrying. */
    INVALID_SESSION_TOKEN,

    /** The server could not be reached; retry later. */
    NETWORK_ERROR,

    /** The server answered 500, or 200 without usable instructions. */
    SERVER_ERROR,

    /** The previous attempt was less than 60 seconds ago. */
    TOO_FREQUENT,

    /** Any other HTTP status. */
    UNKNOWN
}
