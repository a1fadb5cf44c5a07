/*
 * Lists the channels a code can go out on; each one maps to an SDK type in VerificationRepoKt.
 */
package com.quanebex.app.domain

enum class VerificationType {
    SMS, CALL, EMAIL
}
