package com.quanebex.app.utils.kotlin

import androidx.fragment.app.DialogFragment

/**
 * Looks up a DialogFragment hierarchy for a suitable listener: the parent fragment,
 * or the activity when there is no parent fragment.
 */
class ParentListenerLookup(private val fragment: DialogFragment) : (() -> Any) {
    /**
     * The parent fragment wins over the activity; the result isn't checked against any listener
     * type, so callers cast it.
     */
    override fun invoke(): Any {
        val parentListener = fragment.parentFragment
        if (parentListener != null) {
            return parentListener
        }

        val activity = fragment.activity
        if (activity != null) {
            return activity
        }

        // Reached only when the fragment has neither a parent fragment nor an activity.
        throw Exception("Parent fragment or activity should implement ${Any::class.java.name}")
    }
}
