/*
 * Sealed unchecked workout errors that differ only by subclass, without messages.
 */
package com.quanebex.app.domain

sealed class WorkoutExceptions : RuntimeException() {
    class InProgressException : WorkoutExceptions()
    class QueuedException : WorkoutExceptions()
    class ContentHistoryException : WorkoutExceptions()
}
