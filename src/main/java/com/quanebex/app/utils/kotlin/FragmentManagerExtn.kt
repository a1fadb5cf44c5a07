package com.quanebex.app.utils.kotlin

import androidx.fragment.app.FragmentManager

/**
 * An empty back stack does nothing; the else branch yields Unit.
 */
fun FragmentManager.popToRoot() = if (backStackEntryCount > 0) {
    // popping to the first will reset the entire history
    getBackStackEntryAt(0).let { popBackStack(it.id, FragmentManager.POP_BACK_STACK_INCLUSIVE) }
} else {
}
