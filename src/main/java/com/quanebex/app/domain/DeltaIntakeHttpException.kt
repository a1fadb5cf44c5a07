package com.quanebex.app.domain

/**
 * Exception emitted by DeltaIntake requests for HTTP responses that are handled specifically
 */
sealed class DeltaIntakeHttpException : RuntimeException() {
    /**
     * Signals that no intake preferences were found for the user (HTTP 404).
     */
    class IntakeNotFound : DeltaIntakeHttpException()
}
