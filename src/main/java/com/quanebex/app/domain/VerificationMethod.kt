/*
 * Three verification channels, with no data or codes attached to them.
 */
package com.quanebex.app.domain

enum class VerificationMethod {
    EMAIL,
    PHONE,
    KEY_FOB
}
