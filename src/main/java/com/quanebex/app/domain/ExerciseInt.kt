/*
 * Wraps a nullable count and gives it ordering and arithmetic in which null means no value;
 * results are always new wrappers, and stepping down past zero turns a count into null.
 */
package com.quanebex.app.domain

import android.annotation.SuppressLint

@JvmInline
@SuppressLint("UseValueOf")
value class ExerciseInt(val value: Int?) {
    // A null value sorts before any number.
    operator fun compareTo(another: ExerciseInt): Int {
        return if (value != null && another.value != null) {
            value.compareTo(another.value)
        } else if (value != null) {
            1
        } else if (another.value != null) {
            -1
        } else {
            0
        }
    }

    // A null operand leaves the other operand's value.
    operator fun plus(increment: ExerciseInt): ExerciseInt {
        return if (value != null && increment.value != null) {
            ExerciseInt(value + increment.value)
        } else if (value != null) {
            ExerciseInt(value)
        } else {
            ExerciseInt(increment.value)
        }
    }

    // Going below zero, or subtracting from null, gives null.
    operator fun minus(decrement: ExerciseInt): ExerciseInt {
        // Example: 5 minus 3 gives 2, while 3 minus 5 fails the >= check and falls through to
        // null.
        return if (value != null && decrement.value != null && value >= decrement.value) {
            ExerciseInt(value - decrement.value)
        } else if (value != null && decrement.value == null) {
            ExerciseInt(value)
        } else {
            ExerciseInt(null)
        }
    }

    operator fun inc(): ExerciseInt {
        // On null this yields 1, because plus keeps the non-null operand.
        return this + ExerciseInt(1)
    }

    operator fun dec(): ExerciseInt {
        // ExerciseInt(0) steps down to null rather than -1, and null stays null.
        return this - ExerciseInt(1)
    }
}
