/*
 * Sealed unchecked exceptions, so a when can cover all four cases.
 */
package com.quanebex.app.domain

sealed class AiWorkoutExceptions: RuntimeException() {
    class AiQueuedException: AiWorkoutExceptions()
    class AiInProgressException: AiWorkoutExceptions()
    class AiWorkoutNotGenerated(): AiWorkoutExceptions()
    class AiWorkoutNotAvailable(): AiWorkoutExceptions()
}
